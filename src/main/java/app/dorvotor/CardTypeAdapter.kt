package app.dorvotor

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

/**
 * Saves this email on the card, with loading bound while pending; success goes to
 * UltraCardEmailConsumer.
 */
class CardTypeAdapter(private val viewModel: DorvoTorViewModel, private val email: String) : () -> Disposable {
    override fun invoke(): Disposable =
        viewModel.dorvoTorRepository.updateCardEmail(viewModel.getCardId(), email)
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(onError = EmailErrorConsumer(viewModel), onSuccess = UltraCardEmailConsumer(viewModel, email))
}
