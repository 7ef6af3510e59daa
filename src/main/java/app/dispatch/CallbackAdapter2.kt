/*
 * Bridges two framework callbacks to app screens: a confirmed permission rationale opens the front
 * document camera dialog inside IdentifyFragment, and a boolean activity result either leaves
 * TorvaTixCameraActivity or starts its camera. Each method casts target to the type it needs, so
 * target must match the callback the framework invokes.
 */
package app.dispatch

import androidx.activity.result.ActivityResultCallback
import app.identify.FrontCaptureImageSelected
import app.identify.IdentifyFragment
import app.permission.Permissions
import camera.CameraDialogFragment
import camera.ImageCaptureType
import jp.velmero.camera.TorvaTixCameraActivity

/**
 * Implements several single-method callbacks at once; target must be the type cast in the
 * method that runs.
 */
class CallbackAdapter2(
    val target: Any?,
    val kind: Int,
) : ActivityResultCallback<Any?>, Permissions.RationaleCallback {

    override fun onConfirm() {
        val v = target as IdentifyFragment
        val captureType =
            ImageCaptureType.of(v.viewModel.documentType, true)
        val remainCamera = CameraDialogFragment.Factory.newInstance(captureType)
        remainCamera.imageCallback = FrontCaptureImageSelected(v, remainCamera)
        remainCamera.show(
            v.childFragmentManager,
            CameraDialogFragment::class.simpleName
        )
    }

    override fun onActivityResult(value: Any?) {
        val v = target as TorvaTixCameraActivity
        val it = value as Boolean
        // A false result backs out of the activity; only true reaches the debounced camera start.
        if (!it) {
            v.onBackPressed()
            return
        }

        v.debounceStartCamera()
    }
}
