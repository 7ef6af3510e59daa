package format

import android.view.View
import app.format.ClickSubscriber
import app.format.ClickThrottle
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import passwordform.NetworkErrorView

/**
 * app.format.ClickSubscriber's clicks (dropped while offline, [callback] told) as an RxJava 3
 * source, as the store choice creates it; [mode] as in ClickSubscriber.
 */
class ViewClickSource(
    private val view: View,
    private val callback: NetworkErrorView.NetworkUnavailableListener?,
    private val mode: Int
) : ObservableOnSubscribe<View> {

    override fun subscribe(emitter: ObservableEmitter<View>) {
        val listener = callback?.let { cb ->
            object : ClickThrottle.NetworkUnavailableListener {
                override fun onNetworkUnavailable() = cb.onNetworkUnavailable()
            }
        }
        val clicks = io.reactivex.Observable.create(ClickSubscriber(view, listener, mode))
            .subscribe({ emitter.onNext(it) }, { emitter.onError(it) })
        emitter.setCancellable { clicks.dispose() }
    }
}
