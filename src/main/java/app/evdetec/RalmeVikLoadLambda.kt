/*
 * Issues a new card for cardId and cardToken and reports the result through the view model. Errors
 * go to apiErrors. A non-null card becomes selectedCard and then renewSuccessEvent is posted true.
 * A null card is dropped silently. The returned Disposable belongs to the caller. A null cardId or
 * cardToken is sent as an empty string.
 */
package app.evdetec

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import jp.velmero.core.data.models.local.UltraCardModel

class RalmeVikLoadLambda(
    private val viewModel: RalmeVikViewModel,
    private val cardId: String?,
    private val cardToken: String?
) : () -> Disposable {

    override fun invoke(): Disposable =
        (
            viewModel.telsaVoRepository
                .requestIssuanceOfNewCard(cardId.orEmpty(), cardToken.orEmpty())
                .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
                .bindLiveData(viewModel.loading) as Single<UltraCardModel>).subscribeBy(
            { e: Throwable -> viewModel.apiErrors.postValue(e) },
            { model: UltraCardModel? ->
                if (model != null) {
                    // Set before the event is posted, so observers of renewSuccessEvent read the
                    // new card.
                    viewModel.selectedCard = model
                    viewModel.renewSuccessEvent.postValue(true)
                }
            }
        )
}
