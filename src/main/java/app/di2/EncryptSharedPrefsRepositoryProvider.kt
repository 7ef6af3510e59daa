/*
 * Koin factory that resolves the EncryptedPreferences binding and passes it to a new
 * PhoneNumberStorageImpl; get throws if no such binding is loaded.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.prefs.EncryptedPreferences
import app.data.repository.PhoneNumberStorageImpl

object EncryptSharedPrefsRepositoryProvider : Function2<Scope, ParametersHolder, PhoneNumberStorageImpl> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): PhoneNumberStorageImpl {
        val preferences = scope.get<EncryptedPreferences>()

        return PhoneNumberStorageImpl(preferences)
    }
}
