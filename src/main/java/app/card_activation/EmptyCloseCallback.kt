/*
 * Confirm listener for information dialogs that does nothing when confirmed.
 */
package app.card_activation

import app.dialog.InformationDialogFragment

class EmptyCloseCallback : InformationDialogFragment.ConfirmListener {
    override fun onConfirm() {
        // no-op
    }
}
