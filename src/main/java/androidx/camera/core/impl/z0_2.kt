package androidx.camera.core.impl

import android.content.Context
import android.content.Intent
import com.appsflyer.internal.AFa1dSDK
import com.google.firebase.crashlytics.internal.common.Utils
import databinding.ActivityUltraPayCameraBinding
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import jp.velmero.camera.TorvaTixCameraActivity

class z0_2(@JvmField val n: Int, @JvmField val o: Any?, @JvmField val p: Any?, @JvmField val q: Any?) : Runnable {
    override fun run() {
        // n selects the action, and o, p and q are cast to that action's types. A mismatch throws
        // ClassCastException.
        when (n) {
            0 -> {
                val viewState = o as a1_2
                val expiredCallback = p as a1_2.a_2?
                val validExpiry = q as a1_2.a_2?

                val liveData = viewState.a
                // A null expired callback skips removal, but f is still called with validExpiry.
                if (expiredCallback != null) {
                    liveData.i(expiredCallback)
                }
                liveData.f(validExpiry)
            }
            1 -> {
                AFa1dSDK.d(o as AFa1dSDK?, p as Context?, q as Intent?)
            }
            2 -> {
                Utils.e(o as Callable<*>?, p as Executor?, q as z7.h_2?)
            }
            else -> {
                val activity = o as TorvaTixCameraActivity
                val result = p as w.h0_2.o_2
                val tempFile = q as File

                // 撮影結果を呼び出し元に返して画面を終了する
                val targetSize = TorvaTixCameraActivity.TARGET_SIZE
                (activity.binding as ActivityUltraPayCameraBinding).captureButton.setEnabled(true)

                val data = Intent()
                // Falls back to the temp file's Uri when the result has none.
                val savedUri = result.a ?: android.net.Uri.fromFile(tempFile)

                data.data = savedUri

                // The result must be set before finish so the caller receives it.
                activity.setResult(android.app.Activity.RESULT_OK, data)
                activity.finish()
            }
        }
    }
}
