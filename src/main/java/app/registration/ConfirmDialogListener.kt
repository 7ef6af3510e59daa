/*
 * Handles the send-SMS confirmation. Accepting starts the SMS retriever and launches the
 * subscription job on the shared view model, and cancelling does nothing.
 */
package app.registration

import app.dialog.ConfirmDialogFragment
import app.register.SmsSubscriptionFactory

class ConfirmDialogListener(private val fragment: ConfirmSmsFragment) :
    ConfirmDialogFragment.ConfirmListener {
    override fun onPositive() {
        fragment.startSmsRetriever(fragment.viewModel.phoneSmsLink)
        val viewModel = fragment.viewModel
        viewModel.launchJob(SmsSubscriptionFactory(viewModel))
    }

    override fun onNegative() {
    }
}
