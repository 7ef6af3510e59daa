package app.di2

import api.CreditCardApi
import app.data.repository.CreditCardRepository

object CreditCardRepositoryFactory : Function2<im.d, fm.a_2, CreditCardRepository> {
    override fun invoke(scope: im.d, params: fm.a_2): CreditCardRepository {
        val api = scope.get(CreditCardApi::class, null, null) as CreditCardApi
        // Needs CreditCardApi registered in the scope; a new repository is built on each call.
        return CreditCardRepository(api)
    }
}
