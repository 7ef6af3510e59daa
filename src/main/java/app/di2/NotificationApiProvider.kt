/*
 * Koin factory that has the unqualified Retrofit from the scope generate a NotificationApi
 * implementation, which shares that Retrofit's base URL and client.
 */
package app.di2

import api.NotificationApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object NotificationApiProvider : Function2<Scope, ParametersHolder, NotificationApi> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): NotificationApi {
        val retrofit = scope.get<Retrofit>()

        return retrofit.create(NotificationApi::class.java)
    }
}
