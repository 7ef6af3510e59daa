/*
 * Handles the send confirmation dialog: confirming starts observeSettings, and cancelling does
 * nothing.
 */
package email.setting

import app.dialog.ConfirmDialogFragment
import app.observe.subscribeSingle

class EmailSettingCallback(private val fragment: ConfirmSmsFragment) : ConfirmDialogFragment.ConfirmListener{

    override fun onPositive() {
        val q = fragment
        // No request is made unless an email value is held. subscribeSingle takes the error
        // handler first and the success handler second.
        if (q.viewModel.emailLiveData.value != null) {
            q.launchJob {
                q.viewModel.observeSettings().subscribeSingle(ErrorHandler(q), EmailChangeHandler(q))
            }
        }
    }

    override fun onNegative() {
    }
}
