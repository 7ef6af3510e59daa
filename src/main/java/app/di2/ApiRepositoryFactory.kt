/*
 * Koin definition that builds a UserRepositoryImpl from the scope's MembershipApi and PrefsStore;
 * the ParametersHolder is ignored.
 */
package app.di2

import api.MembershipApi as AppApi
import app.data.repository.UserRepositoryImpl
import app.prefs2.PrefsStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApiRepositoryFactory : Function2<Scope, ParametersHolder, UserRepositoryImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserRepositoryImpl {
        // Both lookups pass no qualifier or parameters, so unqualified registrations of each type
        // must exist in the scope.
        val receiver = scope.get(AppApi::class, null, null) as AppApi
        val preferences = scope.get(PrefsStore::class, null, null) as PrefsStore
        return UserRepositoryImpl(receiver, preferences)
    }
}
