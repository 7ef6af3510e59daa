/*
 * Overrides b to hand the given context straight to a and return its result.
 */
package app.instance

import org.koin.core.definition.BeanDefinition
import app.instance.c_2

class FactoryInstance<T>(beanDefinition: BeanDefinition<T>) :
    c_2<T>(beanDefinition) {
    override fun b(context: InstanceContext): T {
        return a(context)
    }
}
