/*
 * Listener for a confirm dialog. A positive answer launches a job that subscribes to the card info
 * stream, sending errors to ErrorHandler2 and the result to SmsConfirmHandler. A negative answer
 * does nothing.
 */
package app.campaign.birthday

import app.dorvotor.DorvoTorViewModel
import app.dialog.ConfirmDialogFragment
import app.observe.subscribeSingle

class ConfirmDialogListener(
    private val viewModel: DorvoTorViewModel,
    private val presenter: CampaignEmailFragment,
) : ConfirmDialogFragment.ConfirmListener {

    override fun onPositive() {
        viewModel.launchJob {
            viewModel.observeCardInfo().subscribeSingle(
                    ErrorHandler2(presenter),
                    SmsConfirmHandler(
                        viewModel = viewModel,
                        presenter = presenter
                    )
                    )
        }
    }

    /**
     * Declining makes no request and leaves the screen unchanged.
     */
    override fun onNegative() = Unit
}
