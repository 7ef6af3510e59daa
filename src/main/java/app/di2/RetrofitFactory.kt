package app.di2

import app.net.RxErrorCallAdapterFactory
import com.google.gson.Gson
import jp.velmero.BuildConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RetrofitFactory : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, params: ParametersHolder): Retrofit {
        val receiver = scope.get(Gson::class, null, null) as Gson
        val storage = scope.get(OkHttpClient::class, null, null) as OkHttpClient
        val builder = Retrofit.Builder()
        builder.baseUrl(BuildConfig.API_URL)
        // RxErrorCallAdapterFactory is added before RxJava2CallAdapterFactory.create(), so it
        // comes first in the call adapter list.
        builder.addCallAdapterFactory(RxErrorCallAdapterFactory())
        builder.addConverterFactory(GsonConverterFactory.create(receiver))
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        // Reuses the scope's OkHttpClient instance instead of building another.
        builder.client(storage)
        return builder.build()
    }
}
