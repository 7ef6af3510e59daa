package app.di2

import api.CreditCardApi

object CreditCardApiFactory : Function2<im.d, fm.a_2, CreditCardApi> {
    override fun invoke(scope: im.d, params: fm.a_2): CreditCardApi {
        val receiver = scope.a(null, mm.z_2::class, null) as mm.z_2
        // Needs an mm.z_2 registration in the scope; the result is cast to CreditCardApi.
        return receiver.b(CreditCardApi::class.java) as CreditCardApi
    }
}
