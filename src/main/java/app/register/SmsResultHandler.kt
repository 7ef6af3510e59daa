/*
 * On a successful SMS request, stores the phone value and restarts the full 300-second countdown
 * with 0 ms elapsed. It then clears the saved time under "KEY_COUNT_DOWN_REGISTER".
 */
package app.register

import jp.velmero.core.data.models.PhoneSmsModel

class SmsResultHandler(private val viewModel: RegisterViewModel) : (PhoneSmsModel) -> Unit {
    override fun invoke(response: PhoneSmsModel) {
        viewModel.apply {
            phoneSmsLink = response.phone
            startCountdown(0)
            timerCountdownRepository.clearTime("KEY_COUNT_DOWN_REGISTER")
        }
    }
}
