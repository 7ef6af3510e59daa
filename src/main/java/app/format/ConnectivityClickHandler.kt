/*
 * On each click it checks for an active network, emits the bound view if one is found, and
 * otherwise tells the optional offline callback.
 */
package app.format

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import io.reactivex.ObservableEmitter

class ConnectivityClickHandler(
    private val view: View,
    private val offlineCallback: ClickThrottle.NetworkUnavailableListener?,
    private val emitter: ObservableEmitter<View>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context = view.context
        // A missing ConnectivityManager is handled like having no active network.
        val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        if (connectivityManager?.activeNetworkInfo == null) {
            // If the callback is null, an offline click is simply dropped.
            offlineCallback?.onNetworkUnavailable()
        } else {
            emitter.onNext(view)
        }
    }
}
