/*
 * Confirm listener that does nothing, so confirming only closes the dialog.
 */
package jp.velmero.feature.card.setting

import app.dialog.InformationDialogFragment

class NoOpDialogListener : InformationDialogFragment.ConfirmListener {
    override fun onConfirm() = Unit
}
