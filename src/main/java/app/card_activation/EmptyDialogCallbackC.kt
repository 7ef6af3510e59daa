/*
 * Alert dialog callback that takes no action when the user confirms.
 */
package app.card_activation

import app.dialog.AlertDialogFragment

class EmptyDialogCallbackC : AlertDialogFragment.Factory.Callback {
    override fun onConfirmed() {
        // no-op
    }
}
