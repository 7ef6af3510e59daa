/*
 * Koin factory that resolves the EncryptedPreferences binding and passes it to a new
 * TemporaryContactStoreImpl; get throws if no such binding is loaded.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.prefs.EncryptedPreferences
import app.data.repository.TemporaryContactStoreImpl

object SharedPrefsRepositoryProvider : Function2<Scope, ParametersHolder, TemporaryContactStoreImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TemporaryContactStoreImpl {
        val preferences = scope.get<EncryptedPreferences>()
        return TemporaryContactStoreImpl(preferences)
    }
}
