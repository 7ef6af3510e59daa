package app.dorvotor

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable
import jp.velmero.core.data.models.local.UltraCardModel

/**
 * Sends the entered code with the card id to verifyCardPin; success runs EmailUpdater, which also
 * updates the stored user.
 */
class ContactRequest(private val viewModel: DorvoTorViewModel, private val email: String) : () -> Disposable {
    override fun invoke(): Disposable =
        viewModel.dorvoTorRepository.verifyCardPin(viewModel.getCardId(), email)
            .cast(UltraCardModel::class.java)
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(onError = ErrorForwarderC(viewModel), onSuccess = EmailUpdater(viewModel))
}
