/*
 * Listener for the send-email confirm dialog. Cancelling does nothing, and confirming launches the
 * settings request for the entered email through the view model.
 */
package email.setting

import app.dialog.ConfirmDialogFragment
import profile.SettingAccountVM

internal class EmailChangeDialogListener(private val email: String, private val viewModel: SettingAccountVM, private val fragment: EmailSettingFragment) : ConfirmDialogFragment.ConfirmListener {

    override fun onNegative() {
    }

    override fun onPositive() {
        viewModel.launchJob(EmailChangeConfirmAction(email, viewModel, fragment))
    }
}
