package app.di2

import api.UnoApi
import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UnoApiFactory : Function2<Scope, ParametersHolder, UnoApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): UnoApi {
        val receiver = scope.get(Retrofit::class, null, null) as Retrofit
        // Needs a Retrofit registration in the scope; the result is cast to UnoApi.
        return receiver.create(UnoApi::class.java) as UnoApi
    }
}
