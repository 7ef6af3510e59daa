package app.identify

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class CardRegistrationFlow(
    private val viewModel: TelsaVoViewModel,
    private val code: String
) : () -> Any {
    override fun invoke(): Any {
        // Registers the given code against the current card id while loading tracks the request.
        return viewModel.telsaVoRepository.registerCard(viewModel.getCardId(), code).subscribeAndObserveSingle(viewModel.schedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(
                onError = { viewModel.apiErrors.postValue(it) },
                onSuccess = {
                    viewModel.countdownVisible.value = true
                    viewModel.cardState.value = it
                }
            )
    }
}
