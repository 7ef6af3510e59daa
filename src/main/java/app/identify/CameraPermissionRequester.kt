/*
 * Click handler that calls Permissions.requestWithRationale for the fragment's activity and, in
 * its callback, calls onConfirm on a new CallbackAdapter2(fragment, 0).
 */
package app.identify

import android.view.View
import app.dispatch.CallbackAdapter2
import app.permission.Permissions

class CameraPermissionRequester(private val fragment: IdentifyFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        Permissions.requestWithRationale(fragment.activity) { CallbackAdapter2(fragment, 0).onConfirm() }
    }
}
