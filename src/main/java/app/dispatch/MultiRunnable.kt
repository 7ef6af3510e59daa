/*
 * Runs one deferred action picked by kind over target: shutting down an executor, recreating an
 * activity, passing a value to a listener while holding a permit, trimming the load-more row, or
 * showing the keyboard. Kind 3 first tries a wrapped recreate that registers lifecycle callbacks
 * and posts tasks to the x0.f_2.g handler around the call, and falls back to a plain recreate when
 * that path is unavailable or throws.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.inputmethod.InputMethodManager
import app.ui.base.LoadMoreAdapter
import com.appsflyer.internal.AFa1dSDK
import java.util.concurrent.ExecutorService
import jp.velmero.feature.unsubscription.screens.feedback.FenneVikFragment

/**
 * Kinds not listed, including 2 and 6, fall to the else branch and need an
 * FenneVikFragment target.
 */
class MultiRunnable(
    val target: Any?,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as w.e1_2).a()
            1 -> (target as ExecutorService).shutdown()
            3 -> {
                val activity = target as Activity
                if (activity.isFinishing) {
                    return
                }
                val sdkInt = Build.VERSION.SDK_INT
                var b = false
                if (sdkInt >= 28) {
                    activity.recreate()
                    b = true
                } else {
                    val needsPerformStop = sdkInt == 26 || sdkInt == 27
                    val performStop = x0.f_2.f
                    // The wrapped path is skipped when API 26 or 27 lacks x0.f_2.f, or when
                    // x0.f_2.e and x0.f_2.d are both null; e.g. API 27 with f null falls through
                    // to a plain recreate, while API 25 needs e or d to be set.
                    if (!(needsPerformStop && performStop == null || x0.f_2.e == null && x0.f_2.d == null)) {
                        try {
                            val token = x0.f_2.c.get(activity)
                            if (token != null) {
                                val activityThread = x0.f_2.b.get(activity)
                                if (activityThread != null) {
                                    val application = activity.application
                                    val callbacks = x0.f_2.a_2(activity)
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    val handler = x0.f_2.g
                                    // The callbacks are registered and a task is posted before the
                                    // recreate call, and the cleanup task is posted in finally so
                                    // it is queued even if that call throws.
                                    handler.post(x0.c_2(callbacks, token))
                                    try {
                                        if (needsPerformStop) {
                                            performStop.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        handler.post(x0.d(application, callbacks))
                                    }
                                    // b becomes true only after the whole wrapped path ran; a null
                                    // token or thread value, or any Throwable, leaves it false so
                                    // the plain recreate below runs.
                                    b = true
                                }
                            }
                        } catch (e: Throwable) {
                            // Falls back to a plain recreate below.
                        }
                    }
                }
                if (b) {
                    return
                }
                activity.recreate()
            }
            4 -> {
                val v = target as r3.d0_2
                val semaphore = app.util.W
                val listener = app.util.C
                if (listener != null) {
                    try {
                        // Nothing is acquired when the listener is null. On interrupt the flag is
                        // restored and the value is dropped; the permit is released in finally
                        // even if t throws.
                        semaphore.acquire()
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                        return
                    }
                    try {
                        listener.t(v.o.c())
                    } finally {
                        semaphore.release()
                    }
                }
            }
            5 -> AFa1dSDK.e(target as AFa1dSDK)
            7 -> {
                val v = target as LoadMoreAdapter
                if (v.loadMoreEnabled) {
                    v.loadMoreEnabled = false
                    // The position comes from itemCount before removal; e.g. 5 items gives
                    // position 4, after removal size is 4, so the notified range starts at the
                    // removed row.
                    val position = v.itemCount - 1
                    v.dataList.removeAt(position)
                    val size = v.dataList.size
                    v.notifyItemRangeRemoved(size, 1)
                }
            }
            else -> {
                val m = target as FenneVikFragment
                val systemService = m.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if (systemService != null) {
                    // binding!! throws if the view binding is already gone.
                    systemService.showSoftInput(m.binding!!.feedbackInput, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }
}
