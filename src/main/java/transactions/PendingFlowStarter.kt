package transactions

import app.extensions.subscribeAndObserve
import app.observe.subscribeObservable
import app.util.copyList

class PendingFlowStarter(private val viewModel: GmoViewModel) : () -> Any {
    /**
     * Each emission replaces transactions. An emission with a null gmo sets transactions to null.
     */
    override fun invoke() = viewModel.chargeRepository
        .fetchPendingDeposits()
        .subscribeAndObserve(viewModel.baseSchedulerProvider)
        .subscribeObservable(
            onError = { viewModel.apiErrors.value = it },
            onNext = { it ->
                viewModel.transactions.value = it.gmo?.copyList
            }
        )
}
