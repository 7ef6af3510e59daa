/*
 * Fetches the deposit limit from the charge repository using the view model's schedulers while
 * loading is bound. The result goes to depositLimitData, and any failure goes to apiErrors. invoke
 * returns whatever subscribeSingle returns.
 */
package app.charge.store

import androidx.lifecycle.j
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class LoadDepositLimitAction(private val viewModel: ChargeStoreViewModel) : () -> Any {

    override fun invoke(): Any {
        return viewModel.chargeRepository
                .loadDepositLimit()
                .subscribeAndObserveSingle(viewModel.schedulerProvider)
                .bindLiveData(viewModel.loading)
                .subscribeSingle({
                                     viewModel.apiErrors.j(it)
                                 }) {
                    viewModel.depositLimitData.j(it)
                }
    }

}
