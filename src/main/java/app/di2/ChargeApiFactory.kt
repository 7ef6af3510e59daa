package app.di2

import api.ChargeApi

object ChargeApiFactory : Function2<im.d, fm.a_2, ChargeApi> {
    override fun invoke(scope: im.d, params: fm.a_2): ChargeApi {
        val receiver = scope.a(null, mm.z_2::class, null) as mm.z_2
        // Needs an mm.z_2 registration in the scope; the result is cast to ChargeApi.
        return receiver.b(ChargeApi::class.java) as ChargeApi
    }
}
