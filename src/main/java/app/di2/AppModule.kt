package app.di2

import app.scheduling.SchedulerProvider
import com.google.gson.Gson
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModule {
    /**
     * Built once, the first time AppModule is accessed.
     */
    val appModule: Module = module(moduleDeclaration = AppModuleDefinitions)
}

// Registers the scheduler provider and Gson as singletons in the root scope.
private object AppModuleDefinitions : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // Both definitions are singletons of the root scope, with a null qualifier and no
        // secondary types; when the module is created at start, each is also created at start.
        module.single<SchedulerProvider>(definition = DefaultServiceFactory)
        module.single<Gson>(definition = GsonFactory)
    }
}
