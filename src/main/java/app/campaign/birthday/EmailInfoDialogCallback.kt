/*
 * Confirm listener that does nothing on confirm, used for the dialog that EmailInfoClick opens.
 */
package app.campaign.birthday

import app.dialog.InformationDialogFragment

class EmailInfoDialogCallback : InformationDialogFragment.ConfirmListener {
    override fun onConfirm() {}
}
