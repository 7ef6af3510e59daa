/*
 * Koin definition that builds the AccountRepository, imported as UnoRepository, around the scope's
 * UnoApi.
 */
package app.di2

import api.UnoApi
import app.data.repository.AccountRepository as UnoRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UnoRepositoryFactory : Function2<Scope, ParametersHolder, UnoRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): UnoRepository {
        // Needs an unqualified UnoApi registration in the scope.
        val api = scope.get(UnoApi::class, null, null) as UnoApi
        return UnoRepository(api)
    }
}
