package app.format

import android.view.View
import app.ui.MiscUtils
import java.util.concurrent.TimeUnit

object ClickThrottle {

    /**
     * Called when a click is dropped because there is no active network.
     */
    interface NetworkUnavailableListener {
        fun onNetworkUnavailable()
    }

    @JvmStatic
    fun throttleClicks(view: View): sc.y_2<View> {
        val conditionalClickEmitterSource = ViewClickSubscriber(view)
        return MiscUtils.withTimeout(
            sc.d(conditionalClickEmitterSource),
            1000L,
            TimeUnit.MILLISECONDS,
            "create(source).throttleF\u2026dulers.mainThread()\n    )",
        )
    }
}
