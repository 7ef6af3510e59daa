package app.format

import android.view.View

class ClickDisposableView(
    val view: View,
    val emitter: sc.d.a_2<View>,
) : kc.b_2 {
    /**
     * Detaching the listener first means no click reaches the emitter after cancel.
     */
    override fun cancel() {
        view.setOnClickListener(null)
        emitter.b()
    }
}
