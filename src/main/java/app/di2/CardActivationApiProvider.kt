/*
 * Koin factory that takes the unqualified Retrofit from the scope and has it generate an
 * implementation of the CardActivationApi interface from its annotations.
 */
package app.di2

import api.CardActivationApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object CardActivationApiProvider : Function2<Scope, ParametersHolder, CardActivationApi> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): CardActivationApi {
        val retrofit = scope.get<Retrofit>()

        return retrofit.create(CardActivationApi::class.java)
    }
}
