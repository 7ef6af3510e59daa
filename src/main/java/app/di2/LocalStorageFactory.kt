package app.di2

import app.data.repository.LocalPreferencesStore
import app.prefs.EncryptedPreferences

object LocalStorageFactory : Function2<im.d, fm.a_2, LocalPreferencesStore> {
    override fun invoke(scope: im.d, params: fm.a_2): LocalPreferencesStore {
        // Builds a new store around the EncryptedPreferences instance resolved from the scope.
        val receiver = scope.get(EncryptedPreferences::class, null, null) as EncryptedPreferences
        return LocalPreferencesStore(receiver)
    }
}
