package app.dorvotor

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

/**
 * Requests the card design for the given parameters.
 *
 * Updates the loading state and notifies success or error via the provided callbacks.
 *
 * @property viewModel The ViewModel responsible for campaign card operations.
 * @property cardHolderName The name of the card holder.
 * @property email The email address associated with the card.
 */
class CampaignRequestTask(private val viewModel: DorvoTorViewModel, private val cardHolderName: String,
                          private val email: String ): () -> Disposable {
    /**
     * Sends the request and handles the response.
     */
    override fun invoke(): Disposable {
        // Returns the subscription so the caller can dispose it; loading follows the request,
        // errors go to apiErrors and the design to cardDesignLiveData.
        return viewModel.dorvoTorRepository.getDesignCards(cardHolderName, email)
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(ErrorConsumer(viewModel), CardDesignConsumer(viewModel))
    }

}
