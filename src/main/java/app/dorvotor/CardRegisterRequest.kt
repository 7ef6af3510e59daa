package app.dorvotor

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

/**
 * Registers registerNumber against the current card id; success marks it registered and stores the
 * returned card.
 */
class CardRegisterRequest(private val viewModel: DorvoTorViewModel, private val registerNumber: String) : () -> Any {
    override fun invoke(): Any =
        viewModel.dorvoTorRepository.registerCard(viewModel.getCardId(), registerNumber)
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(error = ErrorPoster(viewModel), success = CardLoadingSetterB(viewModel))
}
