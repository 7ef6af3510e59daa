/*
 * Emits the repayment at the given index of a list snapshot into the view model's
 * repaymentsChannel.
 */
package app.charge.bratenex

import jp.velmero.core.data.models.responses.bratenex.RepaymentModel

class SelectDepositLoader(
    val viewModel: BratenexPaymentListViewModel,
    val repayments: List<RepaymentModel>,
    val index: Int
) {
    suspend fun load(){
        viewModel.repaymentsChannel.emit(repayments[index])
    }
}
