package app.format

import android.view.View

class ClickSubscriber(
    val view: View,
    val callback: ClickThrottle.NetworkUnavailableListener?,
    val mode: Int,
) : hc.l_2<View> {

    /**
     * A nonzero mode pairs ClickDisposableView with ConnectivityClickListener, and zero pairs
     * ClickDisposableCard with ConnectivityClickHandler. Both drop clicks while offline.
     */
    override fun e(emitter: sc.d.a_2<View>) {
        if (mode != 0) {
            val disposable = ClickDisposableView(view, emitter)
            lc.c_2.set(emitter, lc.a_2(disposable))
            view.setOnClickListener(ConnectivityClickListener(view, callback, emitter))
            return
        }
        val disposable = ClickDisposableCard(view, emitter)
        lc.c_2.set(emitter, lc.a_2(disposable))
        view.setOnClickListener(ConnectivityClickHandler(view, callback, emitter))
    }
}
