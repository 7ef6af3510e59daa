/*
 * Alert dialog callback that takes no action when the dialog is confirmed.
 */
package app.identify

import app.dialog.AlertDialogFragment

class NoOpDialogCallback : AlertDialogFragment.Factory.Callback {
    override fun onConfirmed() {

    }
}
