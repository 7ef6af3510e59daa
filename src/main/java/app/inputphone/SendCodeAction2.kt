/*
 * Requests a verification for the phone number through the auth repository, on the view model's
 * schedulers. While the request runs, the loading LiveData reflects it. Outcomes go to
 * ErrorHandler and SendCodeAction, and the Disposable is returned so owner.launchJob can hold it.
 */
package app.inputphone

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class SendCodeAction2(
    private val owner: InputPhoneNumberFragment,
    private val phoneNumber: String
) : () -> Disposable {

    override fun invoke(): Disposable {
        return owner.viewModel.authRepository
            .verifyPhoneNumber(phoneNumber)
            .subscribeAndObserveSingle(owner.viewModel.schedulerProvider)
            .bindLiveData(owner.viewModel.loading)
            .subscribeSingle(
                ErrorHandler(owner),
                SendCodeAction(owner, phoneNumber)
            )
    }
}
