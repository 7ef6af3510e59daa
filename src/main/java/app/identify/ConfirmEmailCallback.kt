/*
 * Listener for the email confirm dialog. A positive answer reloads the card inside a view-model
 * job. Only on success does it store the email, ask for navigation from the CONFIRM_EMAIL step and
 * hand the result to loadCardResult; errors go to ShowFlowErrorTwo.
 */
package app.identify

import app.dialog.ConfirmDialogFragment
import app.observe.subscribeSingle
import navigation.flow.IdentifyStep

class ConfirmEmailCallback(
    private val email: String,
    private val viewModel: IdentifyViewModel,
    private val fragment: EmailRegistrationFragment
) : ConfirmDialogFragment.ConfirmListener {
    override fun onPositive() {
        viewModel.launchJob {
            viewModel.loadCard().subscribeSingle(
                onError = ShowFlowErrorTwo(fragment)
            ) {
                viewModel.timerCountdownRepository.setEmail(email)
                fragment.viewModel.checkEmailNavigation(IdentifyStep.CONFIRM_EMAIL)
                viewModel.loadCardResult.j(it)
            }
        }
    }

    /**
     * Declining leaves the stored email and navigation unchanged.
     */
    override fun onNegative() {

    }
}
