package app.di2

import api.MembershipApi as AppApi
import retrofit2.Retrofit

object AppApiFactory : Function2<im.d, fm.a_2, AppApi> {
    override fun invoke(scope: im.d, params: fm.a_2): AppApi {
        val receiver = scope.get(Retrofit::class, null, null) as Retrofit
        // Needs a Retrofit registration in the scope; the result is cast to AppApi.
        return receiver.create(AppApi::class.java) as AppApi
    }
}
