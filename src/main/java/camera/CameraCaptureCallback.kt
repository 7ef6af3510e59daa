package camera

import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.z0_2

import java.io.File

import jp.velmero.R
import jp.velmero.camera.TorvaTixCameraActivity

/**
 * Failures re-enable the button and show a toast; success is posted to the main looper together
 * with outputFile.
 */
class CameraCaptureCallback(private val activity: TorvaTixCameraActivity, private val outputFile: File) : ImageCapture.OnImageSavedCallback {
    override fun onError(exc: ImageCaptureException) {
        // Called on the capture executor, so the button and the toast are handled on the UI thread.
        activity.runOnUiThread {
            // Re-enabling lets the user retry after a failed capture.
            activity.getBinding().ibCapture.isEnabled = true
            Toast.makeText(activity, R.string.mgs_camera_something_went_wrong, Toast.LENGTH_LONG).show()
        }
        // Failure message; not output anywhere
        val message = "Photo capture failed: ${exc.message}"
    }

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        // Handle the saved image on the main thread
        Handler(Looper.getMainLooper()).post(z0_2(3, activity, output, outputFile))
    }
}
