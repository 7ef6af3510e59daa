/*
 * Builds the Koin module that registers five singletons: shared preferences, resources, a prefs
 * store, the HTTP cache and encrypted preferences. Each comes from its own factory object on first
 * lookup.
 */
package app.di2

import android.content.SharedPreferences
import android.content.res.Resources
import org.koin.core.module.Module
import org.koin.dsl.module
import okhttp3.Cache
import app.prefs.EncryptedPreferences
import app.prefs2.PrefsStore

object AppModules {

    val appModule = module(moduleDeclaration = AppModules.PlatformModuleDefinition)

    private object PlatformModuleDefinition : Function1<Module, Unit> {

        // The explicit type arguments set the binding keys, so lookups must ask for these types.
        override fun invoke(module: Module) {
            module.single<SharedPreferences>(definition = EncryptedPreferencesFactory)

            module.single<Resources>(definition = ResourcesFactory)

            module.single<PrefsStore>(definition = ApplicationScopedFactory)

            module.single<Cache>(definition = CacheProvider)

            module.single<EncryptedPreferences>(definition = PreferencesProvider)
        }
    }
}
