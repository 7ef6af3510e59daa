/*
 * Moves the payment flow on to payment method selection by emitting PAYMENT_METHOD_SELECTION on
 * finishChannel.
 */
package app.charge.bratenex

class ProceedToPaymentMethodSelection(
    private val viewModel: PaymentViewModel,
) {
    suspend fun proceedToSelectPaymentMethod() {
        viewModel.finishChannel.emit(PaymentViewModel.PaymentStep.PAYMENT_METHOD_SELECTION)
    }
}
