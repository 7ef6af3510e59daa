/*
 * Opens the camera activity for one ImageCaptureType and returns the photo's Uri. A result other
 * than RESULT_OK, or an OK result with no data, yields null.
 */
package camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.result.contract.ActivityResultContract

import jp.velmero.camera.TorvaTixCameraActivity

/**
 * Extra key under which createIntent stores the requested type for the camera activity.
 */
private const val ARG_IMAGE_CARD_TYPE = "jp.velmero.camera.ARG_IMAGE_CARD_TYPE"

// 撮影結果 Uri?
class CameraCaptureContract : ActivityResultContract<ImageCaptureType, Uri?>() {

    /**
     * Starts TorvaTixCameraActivity with the requested type under ARG_IMAGE_CARD_TYPE.
     */
    override fun createIntent(context: Context, input: ImageCaptureType): Intent =
            Intent(context, TorvaTixCameraActivity::class.java).putExtra(ARG_IMAGE_CARD_TYPE, input)

    // 成功時は結果Intentのデータ、それ以外は null
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        return if (resultCode == Activity.RESULT_OK) intent?.data else null
    }
}
