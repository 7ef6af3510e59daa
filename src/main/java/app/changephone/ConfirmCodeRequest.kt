package app.changephone

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

/**
 * Sends the SMS code with the registered number and the update code from the pre-verification.
 * Success goes to confirmCodeResult, failures to error; loading follows the request.
 */
class ConfirmCodeRequest(
    private val viewModel: ChangePhoneViewModel,
    private val phoneNumber: String,
    private val smsCode: String,
    private val updatePhoneCode: String
) : () -> Disposable {
    override fun invoke(): Disposable =
        viewModel.authRepository.updatePhoneNumber(phoneNumber, smsCode, updatePhoneCode)
            .subscribeAndObserveSingle(viewModel.schedulerProvider)
            .bindLoadingLiveData(viewModel.loading)
            .subscribeSingle({ viewModel.error.value = it }) { viewModel.confirmCodeResult.value = it }
}
