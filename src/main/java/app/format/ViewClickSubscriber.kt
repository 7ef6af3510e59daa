package app.format

import android.view.View

class ViewClickSubscriber(val view: View) : hc.l_2<View> {
    /**
     * Always false, so ConditionalClickListener forwards every click whatever the connectivity.
     */
    val enabled: Boolean = false

    override fun e(emitter: sc.d.a_2<View>) {
        lc.c_2.set(
            emitter,
            lc.a_2(
                ClickDisposableLabel(
                    view,
                    emitter,
                )
            )
        )
        view.setOnClickListener(ConditionalClickListener(view, enabled, emitter))
    }
}
