/*
 * Information-dialog listener with an empty onConfirm, passed with the security-code dialog.
 */
package app.selsarel

import app.dialog.InformationDialogFragment

class NoOpInfoCallbackB : InformationDialogFragment.ConfirmListener {
    override fun onConfirm() = Unit
}
