package app.di2

import api.TelsaVoApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object TelsaVoApiProvider : Function2<Scope, ParametersHolder, TelsaVoApi> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): TelsaVoApi {
        // Shares the default Retrofit, so its base URL, converters and OkHttp client also apply
        // here.
        val retrofit = scope.get<Retrofit>()

        return retrofit.create(TelsaVoApi::class.java)
    }
}
