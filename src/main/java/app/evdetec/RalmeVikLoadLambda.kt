package app.evdetec

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import jp.velmero.core.data.models.local.UltraCardModel

class RalmeVikLoadLambda(
    private val viewModel: RalmeVikViewModel,
    private val cardId: String?,
    private val cardToken: String?
) : () -> Any? {

    /**
     * Renews the card with cardId and cardToken, which may be null, and ties viewModel.loading to
     * the request.
     */
    override fun invoke(): Any? =
        bd.a_2.a(
            viewModel.telsaVoRepository
                .ralmeVik(cardId, cardToken)
                .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
                .bindLiveData(viewModel.loading),
            { e: Throwable -> viewModel.apiErrors.j(e) },
            { model: UltraCardModel? ->
                if (model != null) {
                    // A null result is ignored: selectedCard stays the same and no success event
                    // is sent. The card is set before the event so observers read the new card.
                    viewModel.selectedCard = model
                    viewModel.renewSuccessEvent.j(true)
                }
            }
        )
}
