/*
 * Holds at most one value per holder: get builds it through create on first use and returns the
 * cached value afterwards. create asks the parent factory only when nothing is cached. isCreated
 * reports whether a value is held. drop and dropAll clear it, so the next get builds it again.
 */
package app.instance

import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.InstanceContext
import org.koin.core.instance.InstanceFactory
import org.koin.core.scope.Scope

/**
 * Single Instance holder
 *
 */
class SingleInstance<T>(beanDefinition: BeanDefinition<T>) : InstanceFactory<T>(beanDefinition) {

    var instance: T? = null

    override fun create(context: InstanceContext): T {
        return if (instance == null) super.create(context) else instance ?: error("Single instance created couldn't return value")
    }

    override fun get(context: InstanceContext): T {
        synchronized(this) {
            // Checking for null inside the lock means two threads that call get at once cannot
            // both create the value.
            if (instance == null) instance = create(context)
        }
        return instance ?: error("Single instance created couldn't return value")
    }

    override fun isCreated(context: InstanceContext?): Boolean = instance != null

    override fun drop(scope: Scope?) {
        instance = null
    }

    override fun dropAll() {
        drop()
    }
}
