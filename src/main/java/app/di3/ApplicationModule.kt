package app.di3

import android.app.Application
import android.content.Context
import jp.velmero.MainApplication
import org.koin.dsl.binds
import kotlin.reflect.KClass
import org.koin.core.module.Module

class ApplicationModule(application: MainApplication) : Function1<Module, Unit> {
    val context: Context = application

    override fun invoke(module: Module) {
        val factory = ApplicationDefinition(context)
        // Singleton definition with no qualifier and no secondary types yet.
        val definition = module.single<Application>(definition = factory)

        // The single instance is also registered under the Context and Application types
        val classes = arrayOf<KClass<*>>(Context::class, Application::class)
        // Both types map to the same instance factory, so either lookup yields the one singleton.
        definition.binds(classes)
    }
}
