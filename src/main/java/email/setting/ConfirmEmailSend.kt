/*
 * Success callback for the email send: it moves the flow to SMS confirmation, publishes the
 * response on the view model, then saves the email.
 */
package email.setting

import app.api.ApiResponse
import navigation.flow.SettingStep
import profile.SettingAccountVM

internal class ConfirmEmailSend(private val email: String, private val viewModel: SettingAccountVM, private val fragment: EmailSettingFragment) : (ApiResponse<*>) -> Unit {

    override fun invoke(p1: ApiResponse<*>) {
        fragment.viewModel.navigate(SettingStep.CONFIRM_SMS)
        viewModel.sendEmailResult.value = p1
        // saveResult later compares this saved email with the field text to skip the confirm
        // dialog.
        fragment.viewModel.timerCountdownRepository.saveEmail(email)
    }
}
