package app.instance

import bm.a_2
import app.instance.c_2

/**
 * Single Instance holder
 *
 */
class SingleInstance<T>(beanDefinition: a_2<T>) : c_2<T>(beanDefinition) {

    var instance: T? = null

    override fun a(context: InstanceContext): T {
        return if (instance == null) super.a(context) else instance ?: error("Single instance created couldn't return value")
    }

    override fun b(context: InstanceContext): T {
        // Locking on this lets only one caller run a. A null result is not stored, so it throws
        // below.
        synchronized(this) {
            if (instance == null) instance = a(context)
        }
        return instance ?: error("Single instance created couldn't return value")
    }
}
