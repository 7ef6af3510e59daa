/*
 * Sends the OTP through the repository for a PhoneNumberConfirmationViewModel, holding loading
 * true for the request and routing errors to apiErrors.
 */
package app.charge.bratenex

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class SendOtp(private val viewModel: PhoneNumberConfirmationViewModel) {
    suspend fun sendOtp() {
        viewModel.repository.sendOtp()
            .onStart { viewModel.loading.value = true }
            .onCompletion { viewModel.loading.value = false }
            .catch { viewModel.apiErrors.value = it }
            .collect {
                // Every repository emission, whatever its value, is reported as true.
                viewModel.otpSentEvents.emit(true)
            }
    }
}
