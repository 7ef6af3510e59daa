/*
 * Job that loads the card for the view model's card ID, with the loading LiveData bound to the
 * request.
 */
package app.identify

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class CombinedLoadFlow(private val viewModel: IdentifyViewModel) :
    () -> Any {
    override fun invoke(): Any {
        return viewModel.telsaVoRepository.getCard(viewModel.getCardId())
            .subscribeAndObserveSingle(viewModel.schedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(
                onError = { viewModel.apiErrors.postValue(it) },
                onSuccess = { viewModel.cardState.value = it }
            )
    }
}
