package app.charge.bratenex

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class VerifyOtpJob(
    private val viewModel: BratenexSmsCodeInputVM,
    private val otp: String
) {
    /**
     * onCompletion sits before catch, so loading is reset after both success and failure.
     */
    suspend fun run() {
        viewModel.bratenexRepository.verifyOtp(otp)
            .onStart { viewModel.loading.k(true) }
            .onCompletion { viewModel.loading.k(false) }
            .catch { viewModel.apiErrors.k(it) }
            .collect {
                // Cleared only after a successful verification; a failed attempt leaves the key in
                // place.
                viewModel.timerCountdownRepository.clearCountdown("KEY_BRATENEX_SMS_CODE_COUNT_DOWN")
                viewModel.eventChannel.emit(true)
            }
    }
}
