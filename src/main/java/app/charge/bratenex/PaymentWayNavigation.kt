/*
 * Asks the payment flow to finish at the payment way step, either through a direct call or when
 * launched as a coroutine block.
 */
package app.charge.bratenex

class PaymentWayNavigation(private val viewModel: PaymentViewModel, private val unused: Any? = null) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /** Run as a coroutine's block (viewModelScope.launch(..., block = this)). */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = proceed()

    suspend fun proceed() {
        viewModel.finishChannel.emit(PaymentViewModel.PaymentStep.PAYMENT_WAY)
    }
}
