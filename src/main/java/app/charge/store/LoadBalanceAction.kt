/*
 * Loads cards from the view model's card repository using its schedulers, with loading bound
 * through bindLiveData. It then routes errors to apiErrors and the result to balanceData.
 */
package app.charge.store

import androidx.lifecycle.j
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class LoadBalanceAction(private val viewModel: ChargeStoreViewModel) : () -> Any {

    override fun invoke(): Any {
        return viewModel.unoRepository
                .loadCards()
                .subscribeAndObserveSingle(viewModel.schedulerProvider)
                .bindLiveData(viewModel.loading)
                .subscribeSingle({
                                     viewModel.apiErrors.j(it)
                                 }) {
                    viewModel.balanceData.j(it)
                }
    }

}
