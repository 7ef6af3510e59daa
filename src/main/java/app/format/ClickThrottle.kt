package app.format

import android.view.View
import app.ui.MiscUtils
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

object ClickThrottle {

    /**
     * Called when a click is dropped because there is no active network.
     */
    interface NetworkUnavailableListener {
        fun onNetworkUnavailable()
    }

    @JvmStatic
    fun throttleClicks(view: View): Observable<View> {
        val conditionalClickEmitterSource = ViewClickSubscriber(view)
        return MiscUtils.withTimeout(
            Observable.create(conditionalClickEmitterSource),
            1000L,
            TimeUnit.MILLISECONDS,
            "create(source).throttleF\u2026dulers.mainThread()\n    )",
        )
    }
}
