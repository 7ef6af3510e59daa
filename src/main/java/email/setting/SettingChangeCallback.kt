/*
 * Dialog confirmation callback that sends the settings flow back to SettingStep.MAIN and then
 * clears the countdown time stored under KEY_EMAIL_CHANGE_SETTING.
 */
package email.setting

import app.dialog.AlertDialogFragment
import navigation.flow.SettingStep

class SettingChangeCallback(private val fragment: ConfirmSmsFragment) : AlertDialogFragment.Factory.Callback {
    override fun onConfirmed() {
        fragment.viewModel.run {
            navigate(SettingStep.MAIN)
            timerCountdownRepository.clearTime("KEY_EMAIL_CHANGE_SETTING")
        }
    }
}
