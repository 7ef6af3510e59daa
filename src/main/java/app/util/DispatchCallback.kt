package app.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.core.widget.NestedScrollView
import app.card.top.CardFragment
import app.counter.GlobalCounter
import camera.CameraDialogFragment
import com.google.firebase.abt.AbtException
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.common.Utils
import giftcode.GiftcodeViewModel
import hc.r_2
import app.databinding2.HomeFragmentBinding
import jp.velmero.R
import org.json.JSONException
import payload.NotificationPayload
import app.dispatch.x_2
import s5.s_2
import data.m_2
import z7.h_2
import z7.j_2

/**
 * One class implements many callback interfaces. Each method casts instance to the type it
 * expects, so a mismatched instance throws ClassCastException.
 */
class DispatchCallback(val instance: Any?, val index: Int) : n0.b_2.c_2<Any?>, a6.a_2.a_3<Any?>, BreadcrumbSource,
        z7.a_2<Any?, Any?>, androidx.activity.result.b_2<Any?>, r_2<Any?>, n5.c_2.a_2, z7.d,
        NestedScrollView.c_2 {

    override fun a(e: Exception) {
        val viewModel = instance as GiftcodeViewModel
        viewModel.scheduleLoginCheck()
        // The counter is released on failure after the login check is scheduled.
        GlobalCounter.release()
    }

    override fun b(result: Any?) {
        val screen = instance as CameraDialogFragment
        val location = result as Uri?
        screen.imageCallback?.invoke(location)
    }

    override fun c(completer: n0.b_2.a_2<Any?>): String {
        val control = instance as e_2
        control.d.execute(x_2(2, control, completer))
        // Label returned once the work is queued on control.d.
        return "clearCaptureRequestOptions"
    }

    override fun d(): Any? {
        val initializer = instance as m_2
        // Calls c.a with 1 for each item of b.w(). An empty list does nothing, and the result is
        // always null.
        for (context in initializer.b.w() as List<s_2>) {
            initializer.c.a(context, 1)
        }
        return null
    }

    override fun e(v: NestedScrollView, scrollY: Int) {
        val screen = instance as CardFragment

        // Above minScale the amount fades in and the icon moves. At or below it the icon moves
        // back. Each branch runs only when tvAmount visibility must change, so repeated scroll
        // events don't restart animations.
        if (scrollY > screen.minScale) {
            if (!(screen.binding!! as HomeFragmentBinding).tvAmount.isShown) {
                val imgSetting = (screen.binding!! as HomeFragmentBinding).imgSetting
                val targetX = screen.maxScale
                // While the amount is shown, the icon sits 3dp above currentScale.
                val targetY = screen.currentScale - screen.resources.getDimension(R.dimen.dp_3)
                val animatorX = ObjectAnimator.ofFloat(imgSetting, "x", targetX)
                val animatorY = ObjectAnimator.ofFloat(imgSetting, "y", targetY)

                AnimatorSet().apply {
                    playTogether(animatorX, animatorY)
                    duration = 500
                    start()
                }

                (screen.binding!! as HomeFragmentBinding).tvAmount.visibility = View.VISIBLE
                // Made visible first so the 0 to 1 alpha fade over 500 ms can be seen.
                val tvAmount = (screen.binding!! as HomeFragmentBinding).tvAmount
                AnimatorSet().apply {
                    play(ObjectAnimator.ofFloat(tvAmount, "alpha", 0f, 1f))
                    duration = 500
                    start()
                }
            }
        } else if ((screen.binding!! as HomeFragmentBinding).tvAmount.isShown) {
            val imgSetting = (screen.binding!! as HomeFragmentBinding).imgSetting
            val animatorX = ObjectAnimator.ofFloat(imgSetting, "x", screen.maxScale)
            val animatorY = ObjectAnimator.ofFloat(imgSetting, "y", screen.currentScale)

            // Hiding has no fade; the text becomes INVISIBLE as soon as the move starts.
            AnimatorSet().apply {
                playTogether(animatorX, animatorY)
                duration = 500
                start()
            }

            (screen.binding!! as HomeFragmentBinding).tvAmount.visibility = View.INVISIBLE
        }
    }

    override fun f(emitter: tc.a_2.a_3<Any?>) {
        emitter.a(instance as NotificationPayload)
    }

    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler) {
        AnalyticsDeferredProxy.c(instance as AnalyticsDeferredProxy, handler)
    }

    override fun then(task: z7.g_2<Any?>): Any? {
        // Index 3 delegates to Utils.b. Any other index handles remote config activation and
        // returns whether the task succeeded.
        when (index) {
            3 -> return Utils.b(instance as h_2<Any?>, task)
            else -> {
                val remoteConfig = instance as ra.e_2
                val activated: Boolean
                // On success, cacheClient.c is reset under the cacheClient lock before b.a() is
                // called.
                if (task.n()) {
                    val cacheClient = remoteConfig.c
                    synchronized(cacheClient) {
                        cacheClient.c = j_2.e(null)
                    }
                    cacheClient.b.a()
                    // A null result still counts as activated; only an error is logged.
                    if (task.j() != null) {
                        val experiments = (task.j() as sa.f_2).d
                        val abTesting = remoteConfig.a
                        if (abTesting != null) {
                            // Parse and ABT failures are logged, not thrown, so activation still
                            // returns true.
                            try {
                                abTesting.c(ra.e_2.b(experiments))
                            } catch (e: JSONException) {
                                Log.e("FirebaseRemoteConfig",
                                        "Could not parse ABT experiments from the JSON response.", e)
                            } catch (e: AbtException) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                            }
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
                    }
                    activated = true
                } else {
                    activated = false
                }
                return activated
            }
        }
    }
}
