/*
 * Success callback that moves the flow to the SMS confirmation step and starts the SMS timer with
 * the stored setting id.
 */
package email.setting

import app.api.ApiResponse
import navigation.flow.SettingStep

internal class ConfirmSmsAction(private val fragment: EmailSettingFragment, private val settingId: Long) : (ApiResponse<*>) -> Unit {
    override fun invoke(p1: ApiResponse<*>) {
        fragment.viewModel.navigate(SettingStep.CONFIRM_SMS)
        fragment.viewModel.startSmsTimer(settingId)
    }
}
