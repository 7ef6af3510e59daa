/*
 * Handles a camera permission result: a grant starts ScanActivity for a result with code 100, and
 * a denial shows the activity's permission dialog only when the rationale should be shown.
 */
package jp.velmero.feature.charge.gift_code

import android.Manifest
import android.content.Intent
import jp.velmero.scanqrcode.ScanActivity

internal class CameraPermissionResultHandler(
    private val activity: ChargeGiftCodeActivity
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            activity.startActivityForResult(
                Intent(activity, ScanActivity::class.java),
                100
            )
        } else if (activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            activity.showCameraPermissionDialog()
        }
    }
}
