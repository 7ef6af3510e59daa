package app.di2

import api.DepositApi as ChargeApi
import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChargeApiFactory : Function2<Scope, ParametersHolder, ChargeApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): ChargeApi {
        val receiver = scope.get(Retrofit::class, null, null) as Retrofit
        // Needs a Retrofit registration in the scope; the result is cast to ChargeApi.
        return receiver.create(ChargeApi::class.java) as ChargeApi
    }
}
