/*
 * Asks the payment flow to finish at the payment history step.
 */
package app.charge.bratenex

class PaymentHistoryNavigation(private val viewModel: PaymentViewModel) {

    suspend fun proceed() {
        viewModel.finishChannel.emit(PaymentViewModel.PaymentStep.PAYMENT_HISTORY)
    }
}
