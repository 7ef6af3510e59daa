/*
 * When invoked, cancels the credit card deposit with the model's id and binds the view model's
 * loading LiveData to the call. It then publishes either the error to apiErrors or the returned
 * list to transactions.
 */
package transactions

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import jp.velmero.core.data.models.GmoModel

class FetchFlowFactory(
    private val viewModel: GmoViewModel,
    private val model: GmoModel
) : () -> Any {
    override fun invoke() = viewModel.chargeRepository
        .cancelCreditCardDeposit(model.id ?: "")
        .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
        .bindLoadingLiveData(viewModel.loading)
        .subscribeSingle(
            onError = { viewModel.apiErrors.value = it },
            onSuccess = { viewModel.transactions.value = it }
        )
}
