/*
 * Koin factory that has the scope's unqualified Retrofit generate a DepositApi implementation; the
 * interface is imported under the alias TransactionApi.
 */
package app.di2

import api.DepositApi as TransactionApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object TransactionApiProvider : Function2<Scope, ParametersHolder, TransactionApi> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): TransactionApi {
        val retrofit = scope.get<Retrofit>()

        return retrofit.create(TransactionApi::class.java)
    }
}
