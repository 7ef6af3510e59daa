/*
 * Cancels one payment application through the repository and reports back through the
 * PaymentViewModel. The loading flag is set while the flow runs, and a failure goes to apiErrors.
 * Each emitted item sends the application id on cancelChannel.
 */
package app.charge.bratenex

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class CancelPaymentApplicationAction(
    private val viewModel: PaymentViewModel,
    private val applicationId: Long,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /** Run as a coroutine's block (viewModelScope.launch(..., block = this)). */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        viewModel.repository.cancelPaymentApplication(applicationId)
            .onStart {
                viewModel.loading.value = true
            }
            .onCompletion { viewModel.loading.value = false }
            .catch {
                viewModel.apiErrors.value = it
            }
            .collect {
                viewModel.cancelChannel.emit(applicationId)
            }
    }
}
