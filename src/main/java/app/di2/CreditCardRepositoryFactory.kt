/*
 * Koin definition that builds a CreditCardRepository around the scope's CreditCardApi; the passed
 * parameters are unused.
 */
package app.di2

import api.CreditCardApi
import app.data.repository.CreditCardRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CreditCardRepositoryFactory : Function2<Scope, ParametersHolder, CreditCardRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): CreditCardRepository {
        // Needs an unqualified CreditCardApi registration in the scope.
        val api = scope.get(CreditCardApi::class, null, null) as CreditCardApi
        return CreditCardRepository(api)
    }
}
