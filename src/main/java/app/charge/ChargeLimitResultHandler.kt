/*
 * Posts a received deposit limit response to ChargeViewModel.depositLimit, where the charge screen
 * can observe it.
 */
package app.charge

import jp.velmero.core.data.models.DepositLimitResponseModel

class ChargeLimitResultHandler(private val viewModel: ChargeViewModel) :
    (DepositLimitResponseModel) -> Unit {
    override fun invoke(depositLimitResponse: DepositLimitResponseModel) {
        viewModel.depositLimit.postValue(depositLimitResponse)
    }
}
