/*
 * Function object that writes each pending-deposit model into the view model's koUserState,
 * replacing the prior value.
 */
package app.card.top

import jp.velmero.feature.main.top.CardViewModel
import jp.velmero.core.data.models.TransactionPendingDepositModel

class PendingDepositSetter(
    private val viewModel: CardViewModel
) : (TransactionPendingDepositModel) -> Unit {
    override fun invoke(model: TransactionPendingDepositModel) {
        viewModel.koUserState.value = model
    }
}
