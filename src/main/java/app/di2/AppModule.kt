package app.di2

import app.scheduling.SchedulerProvider
import com.google.gson.Gson
import kotlin.reflect.KClass

object AppModule {
    /**
     * Built once, the first time AppModule is accessed.
     */
    val appModule: em.a_2 = b4.v_2.n(AppModuleDefinitions)
}

// Registers the scheduler provider and Gson as singletons in the root scope.
private object AppModuleDefinitions : Function1<em.a_2, Unit> {
    override fun invoke(module: em.a_2) {
        val rootScope = hm.b_2.c
        // Both definitions share this kind, the root scope, a null qualifier and no secondary
        // types.
        val kind = bm.d.Singleton
        val secondaryTypes = emptyList<KClass<*>>()
        val schedulerFactory = androidx.appcompat.widget.d1_2.b(
            bm.a_2(rootScope, SchedulerProvider::class, null, DefaultServiceFactory, kind, secondaryTypes), module)
        // Read once here; when true, each new factory is also passed to module.b.
        val createdAtStart = module.a
        if (createdAtStart) {
            module.b(schedulerFactory)
        }
        val gsonFactory = androidx.appcompat.widget.d1_2.b(
            bm.a_2(rootScope, Gson::class, null, GsonFactory, kind, secondaryTypes), module)
        if (createdAtStart) {
            module.b(gsonFactory)
        }
    }
}
