package app.di2

import api.MembershipApi as AppApi
import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder

object AppApiFactory : Function2<im.d, ParametersHolder, AppApi> {
    override fun invoke(scope: im.d, params: ParametersHolder): AppApi {
        val receiver = scope.get(Retrofit::class, null, null) as Retrofit
        // Needs a Retrofit registration in the scope; the result is cast to AppApi.
        return receiver.create(AppApi::class.java) as AppApi
    }
}
