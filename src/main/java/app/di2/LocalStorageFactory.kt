package app.di2

import app.data.repository.LocalPreferencesStore
import app.prefs.EncryptedPreferences
import org.koin.core.parameter.ParametersHolder

object LocalStorageFactory : Function2<im.d, ParametersHolder, LocalPreferencesStore> {
    override fun invoke(scope: im.d, params: ParametersHolder): LocalPreferencesStore {
        // Builds a new store around the EncryptedPreferences instance resolved from the scope.
        val receiver = scope.get(EncryptedPreferences::class, null, null) as EncryptedPreferences
        return LocalPreferencesStore(receiver)
    }
}
