/*
 * Verifies an OTP through the repository and reports back to SmsCodeInputViewModel. Loading is
 * posted true on start and false on completion, whether it succeeds or fails. A caught error goes
 * to apiErrors.
 */
package app.charge.bratenex

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class VerifyOtpJob(
    private val viewModel: SmsCodeInputViewModel,
    private val otp: String
) {
    suspend fun run() {
        viewModel.bratenexRepository.verifyOtp(otp)
            .onStart { viewModel.loading.postValue(true) }
            .onCompletion { viewModel.loading.postValue(false) }
            .catch { viewModel.apiErrors.postValue(it) }
            .collect {
                // Clears the key that startCountdown saves when last is 0, before signalling
                // success on eventChannel.
                viewModel.timerCountdownRepository.clearTime("KEY_BRATENEX_SMS_CODE_COUNT_DOWN")
                viewModel.eventChannel.emit(true)
            }
    }
}
