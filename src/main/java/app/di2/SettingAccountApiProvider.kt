/*
 * Koin factory that builds a ZipCodeApi client from the Retrofit bound under the name
 * ZipCodeRetrofit. Its requests therefore use that instance's base URL and client, not the default
 * Retrofit's.
 */
package app.di2

import api.ZipCodeApi as SettingAccountApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object SettingAccountApiProvider : Function2<Scope, ParametersHolder, SettingAccountApi> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): SettingAccountApi {
        val retrofit = scope.get<Retrofit>(qualifier = named("ZipCodeRetrofit"))

        return retrofit.create(SettingAccountApi::class.java)
    }
}
