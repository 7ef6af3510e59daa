package app.dorvotor

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable
import jp.velmero.core.data.models.local.UltraCardModel

/**
 * Sends the registration number again for getCardId(); success sets cardLoadedEvents then
 * cardLiveData, failure goes to apiErrors.
 */
class CardFetchRequest(private val viewModel: DorvoTorViewModel) : () -> Disposable {
    override fun invoke(): Disposable =
        viewModel.dorvoTorRepository.resendIssueCodeOtp(viewModel.getCardId())
            .cast(UltraCardModel::class.java)
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(onError = ErrorToLiveDataForwarder(viewModel), onSuccess = CardLoadingSetter(viewModel))
}
