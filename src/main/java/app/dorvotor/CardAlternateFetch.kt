package app.dorvotor

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class CardAlternateFetch(private val viewModel: DorvoTorViewModel) : () -> Any {
    /**
     * Loads the card design for getCardId(); success posts the model to cardLiveData, failure goes
     * to apiErrors.
     */
    override fun invoke(): Any =
        viewModel.dorvoTorRepository.fetchCardDesign(viewModel.getCardId())
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(error = CampaignErrorForwarder(viewModel), success = CardModelPoster(viewModel))
}
