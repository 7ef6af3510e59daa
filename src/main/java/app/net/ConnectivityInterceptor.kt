package app.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import jp.velmero.R
import jp.velmero.core.data.source.remote.api.middleware.NoConnectivityException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class ConnectivityInterceptor(val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = connectivityManager.activeNetwork
                val actNw = if (network != null) connectivityManager.getNetworkCapabilities(network) else null
                // Only Wi-Fi, cellular or Ethernet count, so a network with some other transport
                // alone fails the check.
                actNw != null && (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            } else {
                val networkInfo = connectivityManager.activeNetworkInfo
                networkInfo != null &&
                        (networkInfo.type == ConnectivityManager.TYPE_MOBILE ||
                                networkInfo.type == ConnectivityManager.TYPE_WIFI ||
                                networkInfo.type == ConnectivityManager.TYPE_ETHERNET)
            }
        // Throws before the chain is called, so nothing is sent while offline.
        if (!isConnected) {
            throw NoConnectivityException(context.getString(R.string.msg_error_no_internet))
        }
        // Passes on an identical copy of the current request.
        val realChain = chain as RealInterceptorChain
        val request = realChain.request()
        // The copy keeps url, method, headers and body; its tags are copied into a new read-only
        // map, so later changes to the original map don't reach the new request.
        return realChain.proceed(request.newBuilder().build())
    }


}
