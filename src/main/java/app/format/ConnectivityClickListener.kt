/*
 * On click, emits the bound view when a network is active, and otherwise calls the optional
 * offline callback and returns early.
 */
package app.format

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import io.reactivex.ObservableEmitter

class ConnectivityClickListener(
    val view: View,
    val offlineCallback: ClickThrottle.NetworkUnavailableListener?,
    val emitter: ObservableEmitter<View>,
) : View.OnClickListener {
    override fun onClick(unused: View) {
        val context = view.context
        // A null service or null activeNetworkInfo both take the offline path.
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (cm?.activeNetworkInfo == null) {
            offlineCallback?.onNetworkUnavailable()
            return
        }
        emitter.onNext(view)
    }
}
