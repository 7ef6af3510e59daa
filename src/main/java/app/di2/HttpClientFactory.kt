package app.di2

import app.net.ConnectivityInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HttpClientFactory : Function2<Scope, ParametersHolder, OkHttpClient> {
    override fun invoke(scope: Scope, params: ParametersHolder): OkHttpClient {
        // Each lookup result is cast with "as", so a registration of another type throws
        // ClassCastException here.
        val storage = scope.get(Cache::class, null, null) as Cache
        val headerInterceptor = scope.get(Interceptor::class, null, null) as Interceptor
        val connectivityInterceptor = scope.get(ConnectivityInterceptor::class, null, null) as ConnectivityInterceptor
        val builder = OkHttpClient.Builder()
        // Requests are executed one at a time.
        val dispatcher = Dispatcher()
        dispatcher.maxRequests = 1
        builder.dispatcher(dispatcher)
        builder.cache(storage)
        // The header interceptor is added before the connectivity interceptor, so it
        // comes first in that list.
        builder.addInterceptor(headerInterceptor)
        builder.addInterceptor(connectivityInterceptor)
        // 60 second timeouts for reading, writing and connecting.
        val unit = TimeUnit.SECONDS
        builder.readTimeout(60L, unit)
        builder.writeTimeout(60L, unit)
        builder.connectTimeout(60L, unit)
        return builder.build()
    }
}
