package app.di2

import api.MembershipApi as AppApi
import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppApiFactory : Function2<Scope, ParametersHolder, AppApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): AppApi {
        val receiver = scope.get(Retrofit::class, null, null) as Retrofit
        // Needs a Retrofit registration in the scope; the result is cast to AppApi.
        return receiver.create(AppApi::class.java) as AppApi
    }
}
