package app.identify

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import io.reactivex.disposables.Disposable

/**
 * Sends the one-time code from the e-mail for the current card. The verified card replaces
 * cardState and navigationStateLive turns true, which opens the success dialog; failures go to
 * apiErrors.
 */
class EmailVerifyAction(
    private val viewModel: IdentifyViewModel,
    private val code: String
) : () -> Disposable {

    override fun invoke(): Disposable =
        viewModel.telsaVoRepository.verifyEmail(viewModel.getCardId(), code)
            .subscribeAndObserveSingle(viewModel.schedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribe({ card ->
                viewModel.cardState.value = card
                viewModel.navigationStateLive.value = true
            }, { viewModel.apiErrors.value = it })
}
