package app.identify

import android.view.View
import app.permission.Permissions
import app.tasks2.CallbackDispatcher

/**
 * Tap on the front image of [IdentifyDocumentFragment]: asks for the camera permission, and once it
 * is granted CallbackDispatcher opens the camera dialog for the front side.
 */
class FrontCaptureClick(private val fragment: IdentifyDocumentFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        // The camera opens only from the grant callback, never before permission.
        Permissions.requestWithRationale(fragment.activity) { CallbackDispatcher(fragment, 0).onConfirm() }
    }
}
