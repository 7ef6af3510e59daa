/*
 * Confirming the send dialog launches a card fetch request on the view model; cancelling does
 * nothing.
 */
package app.campaign.birthday

import app.dorvotor.CardFetchRequest
import app.dialog.ConfirmDialogFragment

class SmsSendConfirmCallback(
    val fragment: RegisterNumberFragment,
) : ConfirmDialogFragment.ConfirmListener {
    override fun onPositive() {
        val viewModel = fragment.viewModel
        viewModel.launchJob(CardFetchRequest(viewModel))
    }

    override fun onNegative() {}
}
