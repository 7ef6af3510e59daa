/*
 * Forwards each click to the emitter when the check is off or an active network exists, and
 * otherwise drops it silently.
 */
package app.format

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import io.reactivex.ObservableEmitter

class ConditionalClickListener(
    private val view: View,
    private val isEnabled: Boolean,
    private val emitter: ObservableEmitter<View>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context = view.context
        val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val isOnline = connectivityManager?.activeNetworkInfo != null

        // If isEnabled is false, the network result is ignored and every click emits the
        // constructor's view, not the clicked argument.
        if (!isEnabled || isOnline) {
            emitter.onNext(view)
        }
    }
}
