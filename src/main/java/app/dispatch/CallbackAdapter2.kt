package app.dispatch

import android.content.ClipData
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputContentInfo
import androidx.activity.result.ActivityResultCallback
import app.identify.FrontCaptureImageSelected
import app.identify.IdentifyFragment
import app.listener.ConfirmListener
import camera.CameraDialogFragment
import camera.ImageCaptureType
import com.google.firebase.crashlytics.internal.common.Utils
import jp.velmero.camera.TorvaTixCameraActivity
import app.dispatch.h2_2
import app.dispatch.i0_2
import app.dispatch.j1_2
import app.dispatch.k2_2

/**
 * Implements many single-method callbacks at once. In apply and c, kind picks the branch, and
 * target must be the type cast in that branch.
 */
class CallbackAdapter2(
    val target: Any?,
    val kind: Int,
) : n0.b_2.c_2,
    w.h0_2.j_2.c_2, n1.f_2, a6.a_2.a_3, z5.p_2.a_2, z7.a_2, z7.f_2, p5.e_2, ActivityResultCallback<Any?>, ConfirmListener, ye.e_2.b_2 {

    override fun onConfirm() {
        val v = target as IdentifyFragment
        val captureType =
            ImageCaptureType.from(v.viewModel.imageType, true)
        val remainCamera = CameraDialogFragment.newInstance(captureType)
        remainCamera.imageCallback = FrontCaptureImageSelected(v, remainCamera)
        remainCamera.show(
            v.childFragmentManager,
            CameraDialogFragment::class.simpleName
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(x: Any?): Any? {
        when (kind) {
            7 -> {
                // Groups rows by the long in column 0, so rows with equal values share one set.
                // Since the set is a HashSet, repeated pairs are stored once. The cursor is read
                // to its end, and this branch returns null.
                val v = target as MutableMap<Long, MutableSet<z5.p_2.b_2>>
                val cursor = x as Cursor
                while (cursor.moveToNext()) {
                    val batteryLevel = cursor.getLong(0)
                    v.getOrPut(batteryLevel) { HashSet() }
                        .add(z5.p_2.b_2(cursor.getString(1), cursor.getString(2)))
                }
            }
            else -> {
                val v = target as ta.j_2
                val sessionEvent = x as ta.r_2
                val sessionJson = ta.s_2.a.a(sessionEvent)
                Log.d("EventGDTLogger", "Session Event: $sessionJson")
                // Kotlin's toByteArray encodes the JSON as UTF-8.
                return sessionJson.toByteArray()
            }
        }
        return null
    }

    override fun onActivityResult(value: Any?) {
        val v = target as TorvaTixCameraActivity
        val it = value as Boolean
        // A false result backs out of the activity and nothing else runs.
        if (!it) {
            v.onBackPressed()
            return
        }

        val provider = androidx.camera.lifecycle.e_2.f
        val enablerTask =
            synchronized(provider.a) {
                provider.b
                    ?: n0.b_2.a(
                        com.google.firebase.messaging.j_2(
                            2,
                            provider,
                            w.u_2(v)
                        )
                    )
                        .also { provider.b = it }
            }
        val mSideActivity = a0.f_2.h(
            enablerTask,
            androidx.camera.lifecycle.b_2(v),
            z.a_2.a()
        )
        mSideActivity.c(
            FutureListenerRunnable(12, mSideActivity, v),
            y0.a_2.d(v))
    }

    override fun c(r: n0.b_2.a_2): String {
        when (kind) {
            0 -> {
                val v = target as i0_2.f_2
                v.a.j.a(r, true)
                return "TorchOn"
            }
            1 -> {
                val v = target as j1_2
                synchronized(v.a) {
                    // Runs under v.a, so checking that no completer is held and then storing r
                    // cannot interleave with another caller.
                    j1.g_2.f("Release completer expected to be null", v.n == null)
                    v.n = r
                    return "Release[session=$v]"
                }
            }
            else -> {
                val v = target as g0.d
                v.a = r
                return "SurfaceOutputImpl close future complete"
            }
        }
    }

    override fun d(): Any? {
        val v = target as y5.k_2
        v.i.b()
        return null
    }

    override fun e(p0: n1.i_2?, flags: Int, opts: Bundle?): Boolean {
        val v = target as View
        val v_0 = Build.VERSION.SDK_INT
        var newOptions = opts
        // On API 25+ with the read grant flag, permission is requested first. If that throws, the
        // content is refused with false.
        if ((flags and InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            if (v_0 >= 25) {
                try {
                    p0!!.a.b()
                } catch (e: Exception) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                    return false
                }
                val endpoint = p0!!.a.e() as InputContentInfo

                // A copy is filled, so the caller's bundle is never changed. An absent bundle gets
                // a fresh one.
                newOptions =
                    if (opts == null) {
                        Bundle()
                    } else {
                        Bundle(opts)
                    }
                newOptions.putParcelable(
                    "androidx.core.view.extra.INPUT_CONTENT_INFO",
                    endpoint
                )
            } else {
                newOptions = opts
            }
        }
        val i_0 = p0!!.a
        val b_0 = ClipData(p0!!.a.d(), ClipData.Item(i_0.a()))
        val f_0: k1.g_2.b_2 =
            if (v_0 >= 31) {
                k1.g_2.a_2(b_0, 2)
            } else {
                k1.g_2.c_2(b_0, 2)
            }
        f_0.a(i_0.c())
        f_0.setExtras(newOptions)
        return if (k1.g0_2.m(v, f_0.build()) == null) {
            true
        } else {
            false
        }
    }

    override fun f(emitter: tc.a_2.a_3) {
        emitter.a(target)
    }

    override fun g(inputConfig: w.h0_2.i_2?) {
        val v = target as b0.k_2
        // Below API 26 the input config is ignored. From 26 on it must be non-null.
        if (Build.VERSION.SDK_INT >= 26) {
            val b1 = inputConfig!!.b
            // c is written under v.b before v.e runs.
            synchronized(v.b) {
                v.c = b1
            }
            v.e(inputConfig.a)
        }
    }

    fun h(p0: h2_2?) {
        val v = target as k2_2
        k2_2.y(v, p0)
    }

    override fun then(p0: z7.g_2?): Any? {
        val ctx = target as z7.h_2
        return Utils.d(ctx, p0)
    }

    override fun then(p0: Any?): z7.g_2 {
        val v = target as com.google.firebase.remoteconfig.internal.b_2.a_2
        return z7.j_2.e(v)
    }
}
