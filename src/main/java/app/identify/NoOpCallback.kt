/*
 * Confirm listener for information dialogs where confirming needs no follow-up action.
 */
package app.identify

import app.dialog.InformationDialogFragment

class NoOpCallback : InformationDialogFragment.ConfirmListener {
    override fun onConfirm() {
    }
}
