package app.dorvotor

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

/**
 * Requests the card type for this email, with loading bound while pending; success goes to
 * UltraCardEmailConsumer.
 */
class CardTypeAdapter(private val viewModel: DorvoTorViewModel, private val email: String) : () -> Any {
    override fun invoke(): Any =
        viewModel.dorvoTorRepository.fetchCardType(viewModel.getCardId(), email)
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(error = ErrorHandlerK(viewModel), success = UltraCardEmailConsumer(viewModel, email))
}
