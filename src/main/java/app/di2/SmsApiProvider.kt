/*
 * Koin factory that has the scope's unqualified Retrofit generate an OtpApi implementation; the
 * interface is imported under the alias SmsApi.
 */
package app.di2

import api.OtpApi as SmsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object SmsApiProvider : Function2<Scope, ParametersHolder, SmsApi> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): SmsApi {
        val retrofit = scope.get<Retrofit>()

        return retrofit.create(SmsApi::class.java)
    }
}
