package app.di2

import api.UnoApi

object UnoApiFactory : Function2<im.d, fm.a_2, UnoApi> {
    override fun invoke(scope: im.d, params: fm.a_2): UnoApi {
        val receiver = scope.a(null, mm.z_2::class, null) as mm.z_2
        // Needs an mm.z_2 registration in the scope; the result is cast to UnoApi.
        return receiver.b(UnoApi::class.java) as UnoApi
    }
}
