/*
 * Each call requests the pending issuance from issuanceRepository on the view-model's schedulers
 * with loading bound; PendingIssuanceSink posts the response to pendingIssuance, and
 * PendingIssuanceErrorHandler sets apiErrors.
 */
package app.issuance

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel

/**
 * Creates a remote request to [TelsaVoRepository.pendingIssuance].
 *
 * @property viewModel Encapsulating view-model
 * @see PendingIssuanceSink
 * @see PendingIssuanceErrorHandler
 */
class PendingIssuanceLoader(
    private val viewModel: NotificationViewModel
) : () -> Disposable {

    private val handleData = PendingIssuanceSink(viewModel)
    private val handleError = PendingIssuanceErrorHandler(viewModel)

    override fun invoke(): Disposable {
        with(viewModel) {
            // The cast fixes the Single's element type to PendingIssuanceResponseModel, so the
            // chain matches what PendingIssuanceSink accepts.
            return (issuanceRepository.getPendingIssuance() as Single<PendingIssuanceResponseModel>)
                .subscribeAndObserveSingle(schedulers)
                .bindLiveData(loading)
                .subscribeSingle(handleError, handleData)
        }
    }

}
