package app.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import bl.e0_2
import bl.i0_2
import bl.z_2
import gl.g_2
import java.util.Collections
import java.util.LinkedHashMap
import jp.velmero.R
import jp.velmero.core.data.source.remote.api.middleware.NoConnectivityException

class ConnectivityInterceptor(val context: Context) : z_2 {

    override fun intercept(chain: z_2.a_2): i0_2 {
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
        val realChain = chain as g_2
        val request = realChain.e
        val method = request.b
        val body = request.d_3
        val tags: MutableMap<Class<*>, Any> =
            if (request.e.isEmpty()) LinkedHashMap() else request.e.toMutableMap()
        val headersBuilder = request.c.h()
        // A request with no url fails here with IllegalStateException.
        val url = request.a ?: throw IllegalStateException("url == null")
        val headers = headersBuilder.d()
        // Tags are copied into a new read-only map, so later changes to the original map don't
        // reach the new request.
        val immutableTags: Map<Class<*>, Any> =
            if (tags.isEmpty()) emptyMap() else Collections.unmodifiableMap(LinkedHashMap(tags))
        return realChain.a(e0_2(url, method, headers, body, immutableTags))
    }


}
