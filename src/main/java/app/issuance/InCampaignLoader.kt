/*
 * Each call requests getObvoTraList from the view-model's campaignRepository with loading bound,
 * and hands the result to InCampaignSink, which posts its inCampaignInfos only when the model is
 * non-null; errors go to InCampaignErrorHandler, which sets apiErrors.
 */
package app.issuance

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

import io.reactivex.disposables.Disposable

/**
 * Creates a remote request to [DorvoTorRepository.constantConfig].
 *
 * @property viewModel Encapsulating view-model
 * @see InCampaignSink
 * @see InCampaignErrorHandler
 */
class InCampaignLoader(
    private val viewModel: NotificationViewModel
) : () -> Disposable {

    private val handleData = InCampaignSink(viewModel)
    private val handleError = InCampaignErrorHandler(viewModel)

    override fun invoke(): Disposable {
        return with(viewModel) {
            campaignRepository.getObvoTraList()
                .subscribeAndObserveSingle(schedulers)
                .bindLiveData(loading)
                .subscribeSingle(handleError, handleData)
        }
    }

}
