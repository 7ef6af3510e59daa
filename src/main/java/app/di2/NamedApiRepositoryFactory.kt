/*
 * Koin definition that builds an ApiRepositoryImpl from the scope's MembershipApi, ignoring the
 * passed parameters.
 */
package app.di2

import api.MembershipApi as BaseApi
import app.data.repository.ApiRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NamedApiRepositoryFactory : Function2<Scope, ParametersHolder, ApiRepositoryImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): ApiRepositoryImpl {
        // Resolves the same unqualified MembershipApi type that ApiRepositoryFactory uses.
        val api = scope.get(BaseApi::class, null, null) as BaseApi
        return ApiRepositoryImpl(api)
    }
}
