/*
 * Callbacks for the address confirm dialog: cancelling does nothing, and accepting launches the
 * same submission job that AddressConfirmClick runs for other card types.
 */
package app.identify

import app.dialog.InformationConfirmDialog

class AddressDialogListener(private val owner: SettingRealCardFragment) : InformationConfirmDialog.ConfirmListener {
    override fun onCancel() {
    }

    override fun onAccept() {
        val viewModel = owner.viewModel
        viewModel.launchJob(AddressSubmitSupplier(viewModel))
    }
}
