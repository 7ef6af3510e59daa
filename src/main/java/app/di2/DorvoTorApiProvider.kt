/*
 * Koin factory that asks the scope's unqualified Retrofit to generate a TelsaVoApi implementation
 * from the interface's annotations.
 */
package app.di2

import api.TelsaVoApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object DorvoTorApiProvider : Function2<Scope, ParametersHolder, TelsaVoApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TelsaVoApi {
        val rxRetrofit = scope.get<Retrofit>()

        return rxRetrofit.create(TelsaVoApi::class.java)
    }
}
