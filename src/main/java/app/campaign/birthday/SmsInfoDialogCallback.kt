/*
 * Confirm listener that does nothing, for the dialog that SmsInfoClick opens.
 */
package app.campaign.birthday

import app.dialog.InformationDialogFragment

class SmsInfoDialogCallback : InformationDialogFragment.ConfirmListener {
    override fun onConfirm() {}
}
