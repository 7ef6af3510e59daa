/*
 * Builds the SharedPreferencesStore from the Application, gson and encryptSharePre, each resolved
 * by type from the Koin scope.
 */
package app.di2

import android.app.Application
import app.prefs.SharedPreferencesStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreferencesProvider : Function2<Scope, ParametersHolder, SharedPreferencesStore> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SharedPreferencesStore {
        // If any of these three has no definition in a loaded module, Koin throws here.
        return SharedPreferencesStore(
            context = scope.get<Application>(),
            gson = scope.get(),
            encryptSharePre = scope.get(),
        )
    }
}
