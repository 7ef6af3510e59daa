/*
 * Koin factory that has the unqualified Retrofit from the scope generate a LinkCardApi
 * implementation, which shares that Retrofit's base URL and client.
 */
package app.di2

import api.LinkCardApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object LinkCardApiProvider : Function2<Scope, ParametersHolder, LinkCardApi> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): LinkCardApi {
        val retrofit = scope.get<Retrofit>()

        return retrofit.create(LinkCardApi::class.java)
    }
}
