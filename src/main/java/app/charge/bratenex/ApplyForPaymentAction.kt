/*
 * Sends the method id and the selected store's value, as text, to the repository's
 * apply-for-payment flow, then mirrors that flow into the view model's loading flag, apiErrors and
 * paymentRequests.
 */
package app.charge.bratenex

import app.models.card.ConvenienceStore
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class ApplyForPaymentAction(
    private val viewModel: PaymentMethodListViewModel,
    private val methodId: String,
    private val selectedMethod: ConvenienceStore,
) {

    suspend operator fun invoke() {
        viewModel.repository.applyForPayment(
            paymentId = methodId,
            method = selectedMethod.value.toString()
        )
            .onStart {
                viewModel.loading.value = true
            }
            .onCompletion {
                viewModel.loading.value = false
            }
            .catch {
                viewModel.apiErrors.value = it
            }
            .collect {
                viewModel.paymentRequests.emit(it)
            }
    }
}
