package app.di2

import api.AppApi

object AppApiFactory : Function2<im.d, fm.a_2, AppApi> {
    override fun invoke(scope: im.d, params: fm.a_2): AppApi {
        val receiver = scope.a(null, mm.z_2::class, null) as mm.z_2
        // Needs an mm.z_2 registration in the scope; the result is cast to AppApi.
        return receiver.b(AppApi::class.java) as AppApi
    }
}
