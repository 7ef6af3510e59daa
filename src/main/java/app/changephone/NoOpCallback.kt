/*
 * Dialog confirm listener whose onConfirm has an empty body, adding no action.
 */
package app.changephone

import app.dialog.InformationDialogFragment as ConfirmDialog

class NoOpCallback : ConfirmDialog.ConfirmListener {
    override fun onConfirm() {}
}
