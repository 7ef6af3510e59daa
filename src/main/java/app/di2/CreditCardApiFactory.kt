package app.di2

import api.CreditCardApi
import retrofit2.Retrofit

object CreditCardApiFactory : Function2<im.d, fm.a_2, CreditCardApi> {
    override fun invoke(scope: im.d, params: fm.a_2): CreditCardApi {
        val receiver = scope.get(Retrofit::class, null, null) as Retrofit
        // Needs a Retrofit registration in the scope; the result is cast to CreditCardApi.
        return receiver.create(CreditCardApi::class.java) as CreditCardApi
    }
}
