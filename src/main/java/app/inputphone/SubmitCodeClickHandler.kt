/*
 * Handles a click for a valid phone number. If that number equals statusMessage and a countdown is
 * stored, it goes straight to CONFIRM_CODE. Otherwise statusMessage takes the new number. If the
 * countdown repository saved that same number with time left, e.g. 30 seconds, it navigates and
 * restarts the countdown from 30. Failing both checks, a new code is sent.
 */
package app.inputphone

import android.view.View
import navigation.flow.PasswordStep
import app.inputphone.InputPhoneNumberFragment.Companion.isPhoneNumberValid

class SubmitCodeClickHandler(private val owner: InputPhoneNumberFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        if (owner.isPhoneNumberValid) {
            val currentPhoneNumber = owner.binding.edtPhoneNumber.text.toString()
            val remainingSeconds =
                owner.viewModel.countdownRepository.getElapsedTime("KEY_COUNT_DOWN_CHANGE_PASSWORD")

            if (currentPhoneNumber == owner.viewModel.statusMessage.value.toString() && remainingSeconds != null) {
                owner.viewModel.setNavigation(PasswordStep.CONFIRM_CODE)
            } else {
                owner.viewModel.statusMessage.value = currentPhoneNumber

                if (owner.viewModel.countdownRepository.getPhoneNumber() == currentPhoneNumber && remainingSeconds != null) {
                    owner.viewModel.setNavigation(PasswordStep.CONFIRM_CODE)
                    owner.viewModel.startCountdown(remainingSeconds)
                } else {
                    owner.launchJob(SendCodeAction2(owner, currentPhoneNumber))
                }
            }
        }
    }
}
