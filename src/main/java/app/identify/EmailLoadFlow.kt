package app.identify

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class EmailLoadFlow(
    private val viewModel: TelsaVoViewModel,
    private val email: String,
    private val password: String
) : () -> Any {
    override fun invoke(): Any {
        // Login goes through zipCodeRepository. Errors go to errors, not apiErrors, and both
        // outcomes use postValue.
        return viewModel.zipCodeRepository.login(email, password)
            .subscribeAndObserveSingle(viewModel.schedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(
                onError = { viewModel.errors.postValue(it) },
                onSuccess = { viewModel.zipCodeState.postValue(it) }
            )
    }
}
