/*
 * Holds the listener interfaces used by the click classes, plus a View extension that turns clicks
 * into an Observable and passes it to MiscUtils.throttleFirst with a 1000 ms window.
 */
package app.format

import android.view.View
import app.ui.MiscUtils
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

object ClickThrottle {

    interface NetworkUnavailableListener {
        /**
         * The connectivity-checking click listeners call this instead of emitting when no active
         * network is found.
         */
        fun onNetworkUnavailable()
    }

    /** Told of a click that passed the throttle (the retry handlers). */
    interface Listener {
        fun onClick()
    }
}

fun View.throttleClicks(): Observable<View> {
    val conditionalClickEmitterSource = ViewClickSubscriber(this)
    return MiscUtils.throttleFirst(
        Observable.create(conditionalClickEmitterSource),
        1000L,
        TimeUnit.MILLISECONDS,
        "create(source).throttleF\u2026dulers.mainThread()\n    )",
    )
}
