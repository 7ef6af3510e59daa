/*
 * Koin definition body that returns a new AuthRepositoryImpl built on the scope's MembershipApi.
 * The lookup throws if no MembershipApi is defined, and parameters is unused.
 */
package app.di2

import api.MembershipApi
import app.data.repository.AuthRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserDataRepositoryDefinition : Function2<Scope, ParametersHolder, AuthRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthRepositoryImpl {
        return AuthRepositoryImpl(scope.get(MembershipApi::class, null, null) as MembershipApi)
    }
}
