/*
 * Koin factory that has the scope's unqualified Retrofit generate an UnoListApi implementation,
 * imported under the alias UnosApi.
 */
package app.di2

import api.UnoListApi as UnosApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object UnosApiProvider : Function2<Scope, ParametersHolder, UnosApi> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): UnosApi {
        val retrofit = scope.get<Retrofit>()

        return retrofit.create(UnosApi::class.java)
    }
}
