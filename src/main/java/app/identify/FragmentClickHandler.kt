/*
 * On any click, requests permissions with a rationale from the fragment's activity and passes
 * handlePermissionGranted as the callback.
 */
package app.identify

import android.view.View
import app.permission.Permissions

internal class FragmentClickHandler(
    private val fragment: IdentifyDocumentFragment,
) : (View?) -> Unit {
    override fun invoke(v: View?) {
        Permissions.requestWithRationale(fragment.activity, fragment::handlePermissionGranted)
    }
}
