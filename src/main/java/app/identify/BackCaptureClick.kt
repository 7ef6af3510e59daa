package app.identify

import android.view.View
import app.dispatch.ListenerAdapter
import app.permission.Permissions

/**
 * Tap on the back image of [IdentifyDocumentFragment]: asks for the camera permission, and once it
 * is granted ListenerAdapter opens the camera dialog for the back side.
 */
class BackCaptureClick(private val fragment: IdentifyDocumentFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        // The camera opens only from the grant callback, never before permission.
        Permissions.requestWithRationale(fragment.activity) { ListenerAdapter(fragment, 0).onConfirm() }
    }
}
