/*
 * Koin factory that has the scope's unqualified Retrofit generate a TermsApi implementation; the
 * interface is imported under the alias TermAndServiceApi.
 */
package app.di2

import api.TermsApi as TermAndServiceApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object TermAndServiceApiProvider : Function2<Scope, ParametersHolder, TermAndServiceApi> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): TermAndServiceApi {
        val retrofit = scope.get<Retrofit>()

        return retrofit.create(TermAndServiceApi::class.java)
    }
}
