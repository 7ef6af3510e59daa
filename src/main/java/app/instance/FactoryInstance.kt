package app.instance

import bm.a_2
import app.instance.c_2

class FactoryInstance<T>(beanDefinition: a_2<T>) :
    c_2<T>(beanDefinition) {
    override fun b(context: InstanceContext): T {
        // Calls a on every request and keeps no result, unlike SingleInstance.
        return a(context)
    }
}
