/*
 * Fetches the card for the view model's card id, runs it through its scheduler provider and binds
 * it to loading. On success, whatever card arrives, passes true to confirmState through k; errors
 * go to RelayFallbackError. Returns the Disposable so the caller can cancel the request.
 */
package app.identify

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class LoadCardDataTask(
    private val viewModel: IdentifyViewModel
) : Function0<Disposable> {
    override fun invoke(): Disposable {
        return viewModel.telsaVoRepository.fetchCard(viewModel.getCardId())
            .subscribeAndObserveSingle(viewModel.schedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(
                onError = RelayFallbackError(viewModel)
            ) {
                viewModel.confirmState.k(true)
            }
    }
}
