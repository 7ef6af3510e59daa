/*
 * Confirming reloads the card in a fragment job, running ResetCountdownStep on success and
 * ShowFlowErrorOne on error; cancelling takes no action.
 */
package app.identify

import app.dialog.ConfirmDialogFragment
import app.observe.subscribeSingle

class SendEmailDialogCallback(
    private val fragment: ConfirmSmsForEmailFragment
) : ConfirmDialogFragment.ConfirmListener {
    override fun onPositive() {
        fragment.launchJob {
            fragment.viewModel.loadCard().subscribeSingle(
                onError = ShowFlowErrorOne(fragment),
                onSuccess = ResetCountdownStep(fragment)
            )
        }
    }

    override fun onNegative() {

    }
}
