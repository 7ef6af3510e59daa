/*
 * Koin definition that wraps the scope's EncryptedPreferences in a LocalPreferencesStore; the
 * passed parameters are unused.
 */
package app.di2

import app.data.repository.LocalPreferencesStore
import app.prefs.EncryptedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LocalStorageFactory : Function2<Scope, ParametersHolder, LocalPreferencesStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): LocalPreferencesStore {
        // Needs an unqualified EncryptedPreferences registration in the scope.
        val receiver = scope.get(EncryptedPreferences::class, null, null) as EncryptedPreferences
        return LocalPreferencesStore(receiver)
    }
}
