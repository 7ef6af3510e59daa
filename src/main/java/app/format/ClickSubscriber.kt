/*
 * Turns clicks into an Observable that emits the view only while an active network is reported,
 * and otherwise notifies the optional callback. Mode 0 and every other mode pair behaviourally
 * identical listener and cancellable classes.
 */
package app.format

import android.view.View
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class ClickSubscriber(
    val view: View,
    val callback: ClickThrottle.NetworkUnavailableListener?,
    val mode: Int,
) : ObservableOnSubscribe<View> {

    override fun subscribe(emitter: ObservableEmitter<View>) {
        if (mode != 0) {
            val disposable = ClickDisposableView(view, emitter)
            // The cancellable is registered so that disposal unhooks the listener set on the next
            // line.
            emitter.setCancellable(disposable)
            view.setOnClickListener(ConnectivityClickListener(view, callback, emitter))
            return
        }
        val disposable = ClickDisposableCard(view, emitter)
        emitter.setCancellable(disposable)
        view.setOnClickListener(ConnectivityClickHandler(view, callback, emitter))
    }
}
