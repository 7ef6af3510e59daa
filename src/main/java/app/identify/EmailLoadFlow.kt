/*
 * Job that sends the email and password to zipCodeRepository.requestAuth, with the loading
 * LiveData bound to the request.
 */
package app.identify

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class EmailLoadFlow(
    private val viewModel: IdentifyViewModel,
    private val email: String,
    private val password: String
) : () -> Disposable {
    override fun invoke(): Disposable {
        return viewModel.zipCodeRepository.requestAuth(email, password)
            .subscribeAndObserveSingle(viewModel.schedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(
                onError = { viewModel.errors.postValue(it) },
                onSuccess = { viewModel.zipCodeState.postValue(it) }
            )
    }
}
