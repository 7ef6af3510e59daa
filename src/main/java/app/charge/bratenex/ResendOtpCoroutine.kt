/*
 * Resends the one-time code through the repository's flow. The loading flag stays true from the
 * start of the flow until it completes, and any failure is stored in apiErrors.
 */
package app.charge.bratenex

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class ResendOtpCoroutine(private val viewModel: SmsCodeInputViewModel) {
    suspend fun execute() {
        viewModel.bratenexRepository.resendOtp()
            .onStart { viewModel.loading.value = true }
            .onCompletion { viewModel.loading.value = false }
            .catch { viewModel.apiErrors.value = it }
            .collect {
                // Runs once for each value the resend emits; a failure skips it, because catch
                // ends the flow.
                viewModel.startCountdown(true, 0L)
            }
    }
}
