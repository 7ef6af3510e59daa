package app.di

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module

/**
 * What Koin's inline `factory<T> { }` does once inlined (R8 outlined it into the merged class
 * androidx.camera.core.impl.x1_2, which can't be built; DataModuleHolder imports this in its
 * place): the definition becomes a factory, indexed in the module under its primary type.
 */
object FactoryDefinitionIndex {
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun <T> j(
        definition: BeanDefinition<T>,
        module: Module,
        indexModule: Module,
        moduleName: String,
        factoryName: String
    ): KoinDefinition<T> {
        val factory = FactoryInstanceFactory(definition)
        indexModule.indexPrimaryType(factory)
        return KoinDefinition(module, factory)
    }
}
