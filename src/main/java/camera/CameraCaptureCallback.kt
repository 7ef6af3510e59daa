package camera

import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.z0_2

import java.io.File

import jp.velmero.R
import jp.velmero.camera.TorvaTixCameraActivity

import app.tasks2.h0_2

/**
 * Failures re-enable the button and show a toast; success is posted to the main looper together
 * with outputFile.
 */
class CameraCaptureCallback(private val activity: TorvaTixCameraActivity, private val outputFile: File) : h0_2.m_2 {
    override fun b(exc: ImageCaptureException) {
        // Re-enabling lets the user retry after a failed capture.
        activity.binding.captureButton.isEnabled = true
        Toast.makeText(activity, R.string.mgs_camera_something_went_wrong, Toast.LENGTH_LONG).show()
        // Failure message; not output anywhere
        val message = "Photo capture failed: ${exc.message}"
    }

    override fun a(output: h0_2.o_2) {
        // Handle the saved image on the main thread
        Handler(Looper.getMainLooper()).post(z0_2(3, activity, output, outputFile))
    }
}
