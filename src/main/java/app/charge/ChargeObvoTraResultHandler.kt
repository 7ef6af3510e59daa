/*
 * Handles a successful ObvoTra deposit: it posts the result to chargeSuccess and posts FINISH's
 * name to navigationEvent so the screen can close.
 */
package app.charge

import jp.velmero.core.data.models.DepositObvoTraModel

class ChargeObvoTraResultHandler(private val viewModel: ChargeViewModel) :
    (DepositObvoTraModel) -> Unit {
    override fun invoke(depositSeven: DepositObvoTraModel) {
        viewModel.apply {
            chargeSuccess.postValue(depositSeven)
            navigationEvent.postValue(ChargeNavigation.FINISH.name)
        }
    }
}
