/*
 * On a click, builds a source from the activity's scanPermissionViewModel and a CAMERA-only
 * permission array, then subscribes CameraPermissionResultHandler to it.
 */
package jp.velmero.feature.charge.gift_code

import android.Manifest
import android.view.View
import cc.c_2
import cc.e_2
import hc.j_2
import io.reactivex.internal.functions.Functions

internal class ScanButtonClickHandler(
    private val activity: ChargeGiftCodeActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        val permissions = activity.scanPermissionViewModel
        val requested = arrayOf(Manifest.permission.CAMERA)
        // Requests the camera permission and hands the result to the handler.
        val source = c_2(permissions, requested).a(j_2.i(e_2.b))
            ?: throw NullPointerException("source is null")
        // The error slot is RxJava's ON_ERROR_MISSING, which passes errors to RxJavaPlugins as
        // OnErrorNotImplementedException; completion runs an empty action.
        source.k(
            CameraPermissionResultHandler(activity),
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION
        )
    }
}
