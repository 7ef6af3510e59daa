/*
 * Posts each successful pending issuance response into the view-model's pendingIssuance, using
 * postValue so the call may come from any thread.
 */
package app.issuance

import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel

/**
 * Success sink for [NotificationViewModel.pendingIssuance].
 *
 * @property viewModel Encapsulating view-model
 */
class PendingIssuanceSink(
    private val viewModel: NotificationViewModel
) : (PendingIssuanceResponseModel) -> Unit {

    override fun invoke(model: PendingIssuanceResponseModel) {
        viewModel.pendingIssuance.postValue(model)
    }

}
