/*
 * Each call runs getAllCampaigns on the view-model's schedulers with its loading value bound,
 * sending a result to CampaignSink, which sets campaign, and an error to ErrorHandler.
 */
package app.issuance

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

import io.reactivex.disposables.Disposable

/**
 * Creates a remote request to [NotificationRepository.campaign].
 *
 * @property viewModel Encapsulating view-model
 * @see CampaignSink
 */
class CampaignLoader(
    private val viewModel: NotificationViewModel
) : () -> Disposable {

    private val handleData = CampaignSink(viewModel)
    private val handleError = ErrorHandler(viewModel)

    override fun invoke(): Disposable {
        with(viewModel) {
            // Each call subscribes anew; the caller owns the returned Disposable and must dispose
            // of it.
            return notificationRepository.getAllCampaigns()
                .subscribeAndObserveSingle(schedulers)
                .bindLiveData(loading)
                .subscribeSingle(handleError, handleData)
        }
    }

}
