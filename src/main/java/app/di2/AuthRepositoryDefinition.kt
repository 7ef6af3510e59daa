/*
 * Koin definition body that builds a UserSessionRepository from the MembershipApi and
 * EncryptedPreferences in the scope; parameters is not read.
 */
package app.di2

import api.MembershipApi
import app.data.repository.UserSessionRepository
import app.prefs.EncryptedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthRepositoryDefinition : Function2<Scope, ParametersHolder, UserSessionRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserSessionRepository {
        // scope.get throws if no definition for the type is registered, so both dependencies must
        // be declared in the graph.
        val api = scope.get(MembershipApi::class, null, null) as MembershipApi
        val sharedPrefsApi = scope.get(EncryptedPreferences::class, null, null) as EncryptedPreferences
        return UserSessionRepository(api, sharedPrefsApi)
    }
}
