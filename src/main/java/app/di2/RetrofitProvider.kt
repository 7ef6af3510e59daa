/*
 * Koin factory that builds the default Retrofit from the scope's Gson and OkHttpClient bindings,
 * with the base URL taken from the build configuration.
 */
package app.di2

import com.google.gson.Gson
import jp.velmero.BuildConfig
import app.net.RxErrorCallAdapterFactory
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): Retrofit {
        val gson = scope.get<Gson>()
        val httpClient = scope.get<OkHttpClient>()

        // Retrofit tries call adapter factories in registration order, so
        // RxErrorCallAdapterFactory gets the first chance at each return type, ahead of the plain
        // RxJava2 adapter.
        return Retrofit.Builder()
            .baseUrl(BuildConfig.API_URL)
            .addCallAdapterFactory(RxErrorCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(httpClient)
            .build()
    }
}
