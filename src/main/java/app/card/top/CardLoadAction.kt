package app.card.top

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import jp.velmero.core.data.models.local.UltraCardModel

class CardLoadAction(
    private val card: UltraCardModel,
    private val viewModel: CardViewModel
) : () -> Any {
    override fun invoke(): Any {
        // Loading is bound to the request and errors go to apiErrors. On success the card's type
        // is looked up and the app navigates.
        return subscribeSingle(
            bindLiveData(
                subscribeAndObserveSingle(
                    viewModel.telsaVoRepository.getCardTypes(),
                    viewModel.baseSchedulerProvider
                ),
                viewModel.loading
            ),
            ErrorReporter(viewModel),
            CardTypeBundleLauncher(card, viewModel)
        )
    }

}
