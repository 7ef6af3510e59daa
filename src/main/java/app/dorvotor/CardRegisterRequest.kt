/*
 * Verifies the entered register number for the current card id. The reply is cast to
 * UltraCardModel, success goes to CardLoadingSetterB and errors go to apiErrors.
 */
package app.dorvotor

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable
import jp.velmero.core.data.models.local.UltraCardModel

class CardRegisterRequest(private val viewModel: DorvoTorViewModel, private val registerNumber: String) : () -> Disposable {
    /**
     * Nothing is sent until this is invoked, and the returned Disposable cancels the request.
     */
    override fun invoke(): Disposable =
        viewModel.dorvoTorRepository.verifyCardCode(viewModel.getCardId(), registerNumber)
            .cast(UltraCardModel::class.java)
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(onError = ErrorPoster(viewModel), onSuccess = CardLoadingSetterB(viewModel))
}
