package app.identify

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import io.reactivex.disposables.Disposable

/**
 * Asks the server to send the card's registration number by SMS again. On success the card is
 * updated and resendRequested starts the resend countdown; errors go to apiErrors.
 */
class CardObservableFactory(
    private val viewModel: IdentifyViewModel
) : () -> Disposable {
    override fun invoke(): Disposable {
        return viewModel.telsaVoRepository.resendRegistrationNumber(viewModel.getCardId())
            .subscribeAndObserveSingle(viewModel.schedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribe(
                {
                    it?.let { card -> viewModel.cardState.value = card }
                    viewModel.resendRequested.value = true
                },
                { viewModel.apiErrors.postValue(it) }
            )
    }
}
