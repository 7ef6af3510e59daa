package app.di2

import api.CreditCardApi
import app.data.repository.CreditCardRepository
import org.koin.core.parameter.ParametersHolder

object CreditCardRepositoryFactory : Function2<im.d, ParametersHolder, CreditCardRepository> {
    override fun invoke(scope: im.d, params: ParametersHolder): CreditCardRepository {
        val api = scope.get(CreditCardApi::class, null, null) as CreditCardApi
        // Needs CreditCardApi registered in the scope; a new repository is built on each call.
        return CreditCardRepository(api)
    }
}
