/*
 * Supplies the click source for throttleClicks. Each click emits the view, and disposal removes
 * the listener and completes the emitter.
 */
package app.format

import android.view.View
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class ViewClickSubscriber(val view: View) : ObservableOnSubscribe<View> {
    /**
     * Because this is false, ConditionalClickListener skips its connectivity check and clicks emit
     * even when offline.
     */
    val enabled: Boolean = false

    override fun subscribe(emitter: ObservableEmitter<View>) {
        emitter.setCancellable(
            ClickDisposableLabel(
                view,
                emitter,
            )
        )
        view.setOnClickListener(ConditionalClickListener(view, enabled, emitter))
    }
}
