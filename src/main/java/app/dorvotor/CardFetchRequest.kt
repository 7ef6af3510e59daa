package app.dorvotor

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

/**
 * Loads card info for getCardId(); success sets cardLoadedEvents then cardLiveData, failure goes
 * to apiErrors.
 */
class CardFetchRequest(private val viewModel: DorvoTorViewModel) : () -> Any {
    override fun invoke(): Any =
        viewModel.dorvoTorRepository.fetchCardInfo(viewModel.getCardId())
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(error = ErrorToLiveDataForwarder(viewModel), success = CardLoadingSetter(viewModel))
}
