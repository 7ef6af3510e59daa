/*
 * Handles the confirmation dialog's answers: a positive answer launches a CardLoadTask with the
 * campaign's card type and design, and a negative answer does nothing.
 */
package app.dorvotor

import app.dialog.ConfirmDialogFragment

class ConfirmDialogListener(
    private val fragment: ConfirmDorvoTorTypeFragment,
) : ConfirmDialogFragment.ConfirmListener {
    override fun onPositive() {
        val viewModel = fragment.viewModel
        val type = viewModel.campaignInfo?.cardType
        val design = viewModel.campaignInfo?.cardDesign
        if (type != null && design != null) {
            viewModel.launchJob(CardLoadTask(viewModel, type, design))
        }
    }

    override fun onNegative() {
        // No-op
    }
}
