/*
 * Information-dialog listener with an empty onConfirm, passed with the UNO dialog.
 */
package app.selsarel

import app.dialog.InformationDialogFragment

class NoOpInfoCallbackA : InformationDialogFragment.ConfirmListener {
    override fun onConfirm() = Unit
}
