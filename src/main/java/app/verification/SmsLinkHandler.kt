/*
 * Handles a successful SMS request by storing the returned phone as the link and restarting the
 * countdown from 0L.
 */
package app.verification

import jp.velmero.core.data.models.PhoneSmsModel

class SmsLinkHandler(private val fragment: ConfirmCodeFragment) : (PhoneSmsModel) -> Unit {
    override fun invoke(model: PhoneSmsModel) {
        fragment.viewModel.phoneSmsLink = model.phone
        fragment.viewModel.startCountdown(0L)
        // Saves a time through the timer repository under a fixed key.
        fragment.viewModel.timerRepository.saveTime("KEY_TIME_START_COUNT_DOWN")
    }
}
