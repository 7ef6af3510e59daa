/*
 * When the completion dialog is confirmed, navigates to the MAIN step. It then clears the timer
 * stored under "KEY_PHONE_NUMBER_SETTING", the key saved after an SMS is sent.
 */
package app.phone.confirm

import app.dialog.AlertDialogFragment
import navigation.flow.PhoneChangeStep

class PhoneNumberResetCallback(
    private val fragment: PhoneConfirmCodeFragment
) : AlertDialogFragment.Factory.Callback {
    override fun onConfirmed() {
        fragment.viewModel.postChangePhoneNav(PhoneChangeStep.MAIN)
        val viewModel = fragment.viewModel
        viewModel.timerCountdownRepository.clearTime("KEY_PHONE_NUMBER_SETTING")
    }
}
