package androidx.camera.core.impl

import android.content.Intent
import androidx.camera.core.ImageCapture
import androidx.lifecycle.Observer
import java.io.File
import jp.velmero.camera.TorvaTixCameraActivity

class z0_2(@JvmField val n: Int, @JvmField val o: Any?, @JvmField val p: Any?, @JvmField val q: Any?) : Runnable {
    override fun run() {
        // n selects the action, and o, p and q are cast to that action's types. A mismatch throws
        // ClassCastException. The AppsFlyer (1) and Crashlytics (2) bodies merged in here were copies
        // of those libraries' internal code, which the libraries run themselves.
        when (n) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val viewState = o as LiveDataObservable<Any?>
                @Suppress("UNCHECKED_CAST")
                val expiredCallback = p as Observer<LiveDataObservable.Result<Any?>>?
                @Suppress("UNCHECKED_CAST")
                val validExpiry = q as Observer<LiveDataObservable.Result<Any?>>?

                val liveData = viewState.mLiveData
                // A null expired callback skips removal, but observeForever is still called with
                // validExpiry.
                if (expiredCallback != null) {
                    liveData.removeObserver(expiredCallback)
                }
                liveData.observeForever(validExpiry!!)
            }
            else -> {
                val activity = o as TorvaTixCameraActivity
                val result = p as ImageCapture.OutputFileResults
                val tempFile = q as File

                // 撮影結果を呼び出し元に返して画面を終了する
                activity.getBinding().ibCapture.setEnabled(true)

                val data = Intent()
                // Falls back to the temp file's Uri when the result has none.
                val savedUri = result.savedUri ?: android.net.Uri.fromFile(tempFile)

                data.data = savedUri

                // The result must be set before finish so the caller receives it.
                activity.setResult(android.app.Activity.RESULT_OK, data)
                activity.finish()
            }
        }
    }
}
