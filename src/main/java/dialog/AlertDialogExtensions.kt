package dialog

import androidx.fragment.app.Fragment
import app.dialog.AlertDialogFragment
import app.dialog.DialogLauncher

/**
 * Shows an alert through the hosting activity when it is a DialogLauncher; a detached fragment or
 * another host shows nothing.
 */
fun Fragment.showAlertDialog(
    title: String = "",
    message: String = "",
    callback: AlertDialogFragment.Factory.Callback? = null,
    cancelable: Boolean = true,
    contentCentered: Boolean = true
) {
    (activity as? DialogLauncher)?.showAlertDialog(title, message, callback, cancelable, contentCentered)
}
