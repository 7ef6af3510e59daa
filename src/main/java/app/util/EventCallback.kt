package app.util

import android.os.Bundle
import androidx.camera.core.impl.DeferrableSurface
import bl.t_2
import camera.CameraDialogFragment
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.crashlytics.internal.common.Utils
import hc.r_2
import java.util.concurrent.CountDownLatch
import payload.LoginRequireLogout
import app.dispatch.n_2
import z7.g_2

/**
 * index only matters in c: 0 queues work on control.d, and any other value stores the completer on
 * a DeferrableSurface.
 */
class EventCallback(val instance: Any?, val index: Int) : n0.b_2.c_2<Any?>, AnalyticsEventLogger,
        z7.a_2<Any?, Any?>, androidx.activity.result.b_2<Any?>, r_2<Any?>,
        t_2.b_2 {

    override fun b(result: Any?) {
        val screen = instance as CameraDialogFragment
        // A missing o or data passes null to the image callback.
        screen.imageCallback?.invoke((result as androidx.activity.result.a_2).o?.data)
    }

    override fun c(completer: n0.b_2.a_2<Any?>): String {
        when (index) {
            0 -> {
                val control = instance as e_2
                control.d.execute(n_2(2, control, completer))
                return "addCaptureRequestOptions"
            }
            else -> {
                val surface = instance as DeferrableSurface
                // The completer is written under the surface.a lock.
                synchronized(surface.a) {
                    surface.d_3 = completer
                }
                return "DeferrableSurface-termination($surface)"
            }
        }
    }

    override fun then(d: g_2<Any?>): Any? {
        return Utils.c(this.instance as CountDownLatch, d)
    }

    override fun f(emitter: tc.a_2.a_3<Any?>) {
        emitter.a(instance as LoginRequireLogout)
    }

    override fun logEvent(name: String?, params: Bundle?) {
        AnalyticsDeferredProxy.b(this.instance as AnalyticsDeferredProxy, name, params)
    }
}
