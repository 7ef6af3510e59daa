/*
 * Stores the chosen CombiniDepositModel on the view model and replaces any earlier value; it is a
 * plain assignment that does not notify any observers.
 */
package app.charge.store

import jp.velmero.core.data.models.CombiniDepositModel

class CombiniDepositSetter(private val viewModel: ChargeStoreViewModel) : (CombiniDepositModel) -> Unit {

    override fun invoke(model: CombiniDepositModel) {
        viewModel.combiniDeposit = model
    }

}
