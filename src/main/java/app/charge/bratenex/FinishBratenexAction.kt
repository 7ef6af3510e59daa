/*
 * Emits FINISH on finishChannel, suspending until current subscribers take it.
 */
package app.charge.bratenex

class FinishBratenexAction(
    private val viewModel: PaymentViewModel,
) {

    suspend operator fun invoke() {
        viewModel.finishChannel.emit(PaymentViewModel.PaymentStep.FINISH)
    }
}
