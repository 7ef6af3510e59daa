/*
 * When invoked, fetches pending deposits and publishes the gmo list to transactions on each
 * emission, or the error to apiErrors. Unlike the cancel flows, it does not bind the loading
 * state. A null gmo sets transactions to null.
 */
package transactions

import app.extensions.subscribeAndObserve
import app.observe.subscribeObservable

class PendingFlowStarter(private val viewModel: GmoViewModel) : () -> Any {
    override fun invoke() = viewModel.chargeRepository
        .getPendingDeposit()
        .subscribeAndObserve(viewModel.baseSchedulerProvider)
        .subscribeObservable(
            onError = { viewModel.apiErrors.value = it },
            onNext = { it ->
                viewModel.transactions.value = it.gmo?.toList()
            }
        )
}
