package app.dorvotor

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

/**
 * Calls loadCard with the card id and email; success runs EmailUpdater, which also updates the
 * stored user.
 */
class ContactRequest(private val viewModel: DorvoTorViewModel, private val email: String) : () -> Any {
    override fun invoke(): Any =
        viewModel.dorvoTorRepository.loadCard(viewModel.getCardId(), email)
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(error = ErrorForwarderC(viewModel), success = EmailUpdater(viewModel))
}
