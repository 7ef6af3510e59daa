/*
 * Emits the bound view on click only when ConnectivityManager reports an active network. Otherwise
 * it calls the optional offline callback and emits nothing.
 */
package app.format

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import io.reactivex.ObservableEmitter

class ConnectivityClickGuard(
    val view: View,
    val offlineCallback: ClickThrottle.NetworkUnavailableListener?,
    val emitter: ObservableEmitter<View>,
) :
    View.OnClickListener {
    override fun onClick(unusedView: View) {
        val context = this.view.context
        val app = context.applicationContext
        // A null service counts the same as having no active network.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        if (cm?.activeNetworkInfo == null) {
            offlineCallback?.onNetworkUnavailable()
            return
        }

        // Emits the constructor's view, not the click argument.
        emitter.onNext(this.view)
    }
}
