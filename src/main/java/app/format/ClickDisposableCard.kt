/*
 * Once the subscription is cancelled, it clears the view's click listener and completes the
 * emitter, so no further clicks arrive.
 */
package app.format

import android.view.View
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Cancellable

class ClickDisposableCard(
    val view: View,
    val emitter: ObservableEmitter<View>,
) : Cancellable {
    override fun cancel() {
        view.setOnClickListener(null)
        emitter.onComplete()
    }
}
