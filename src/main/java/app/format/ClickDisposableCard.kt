package app.format

import android.view.View
import io.reactivex.ObservableEmitter

class ClickDisposableCard(
    val view: View,
    val emitter: ObservableEmitter<View>,
) : kc.b_2 {
    /**
     * Detaching the listener first means no click reaches the emitter after cancel.
     */
    override fun cancel() {
        view.setOnClickListener(null)
        emitter.onComplete()
    }
}
