/*
 * Fetches card types on the view model's schedulers with loading bound to the request, then hands
 * the list to CardTypeBundleLauncher or the failure to ErrorReporter; the returned Disposable lets
 * the caller cancel.
 */
package app.card.top

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable
import jp.velmero.core.data.models.local.UltraCardModel
import jp.velmero.feature.main.top.CardViewModel

class CardLoadAction(
    private val card: UltraCardModel,
    private val viewModel: CardViewModel
) : () -> Disposable {
    override fun invoke(): Disposable {
        return viewModel.telsaVoRepository.getCardTypes()
            .map { it!! }
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(
                ErrorReporter(viewModel),
                CardTypeBundleLauncher(card, viewModel)
            )
    }

}
