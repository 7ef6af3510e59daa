package app.di2

import api.DorvoTorApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object DorvoTorApiProvider : Function2<Scope, ParametersHolder, DorvoTorApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DorvoTorApi {
        // Despite the variable name, this is the default unqualified Retrofit, not a named one.
        val rxRetrofit = scope.get<Retrofit>()

        return rxRetrofit.create(DorvoTorApi::class.java)
    }
}
