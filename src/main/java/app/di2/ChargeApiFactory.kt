package app.di2

import api.DepositApi as ChargeApi
import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder

object ChargeApiFactory : Function2<im.d, ParametersHolder, ChargeApi> {
    override fun invoke(scope: im.d, params: ParametersHolder): ChargeApi {
        val receiver = scope.get(Retrofit::class, null, null) as Retrofit
        // Needs a Retrofit registration in the scope; the result is cast to ChargeApi.
        return receiver.create(ChargeApi::class.java) as ChargeApi
    }
}
