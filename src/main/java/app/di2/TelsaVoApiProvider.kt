/*
 * Koin factory that has the scope's unqualified Retrofit generate an IssuanceApi implementation
 * from the interface's annotations.
 */
package app.di2

import api.IssuanceApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object TelsaVoApiProvider : Function2<Scope, ParametersHolder, IssuanceApi> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): IssuanceApi {
        val retrofit = scope.get<Retrofit>()

        return retrofit.create(IssuanceApi::class.java)
    }
}
