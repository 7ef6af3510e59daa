/*
 * Job that sends the view model's card ID and a registration code to verifyRegistrationNumber,
 * with the loading LiveData bound to the request.
 */
package app.identify

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import io.reactivex.disposables.Disposable

class CardRegistrationFlow(
    private val viewModel: IdentifyViewModel,
    private val code: String
) : () -> Disposable {
    override fun invoke(): Disposable {
        return viewModel.telsaVoRepository.verifyRegistrationNumber(viewModel.getCardId(), code).subscribeAndObserveSingle(viewModel.schedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribe(
                {
                    // On success the countdown is made visible and the returned value becomes the
                    // card state; failures are posted to apiErrors instead.
                    viewModel.countdownVisible.value = true
                    viewModel.cardState.value = it
                },
                { viewModel.apiErrors.postValue(it) }
            )
    }
}
