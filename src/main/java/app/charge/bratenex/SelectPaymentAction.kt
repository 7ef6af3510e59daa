/*
 * Emits the payment at index to the view model's paymentsChannel; an index outside payments throws
 * IndexOutOfBoundsException.
 */
package app.charge.bratenex

import jp.velmero.core.data.models.responses.bratenex.PaymentModel

class SelectPaymentAction(
    private val viewModel: BratenexPaymentListViewModel,
    private val payments: List<PaymentModel>,
    private val index: Int,
) {

    suspend operator fun invoke() {
        viewModel.paymentsChannel.emit(payments[index])
    }
}
