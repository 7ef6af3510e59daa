package app.di2

import api.CreditCardApi
import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CreditCardApiFactory : Function2<Scope, ParametersHolder, CreditCardApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): CreditCardApi {
        val receiver = scope.get(Retrofit::class, null, null) as Retrofit
        // Needs a Retrofit registration in the scope; the result is cast to CreditCardApi.
        return receiver.create(CreditCardApi::class.java) as CreditCardApi
    }
}
