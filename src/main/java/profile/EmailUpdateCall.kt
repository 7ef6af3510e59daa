package profile

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class EmailUpdateCall(
    private val viewModel: SettingAccountVM,
    private val emailAddress: String
) : () -> Disposable {
    override fun invoke(): Disposable {
        // Verifies the code sent to the new address with the loading flag bound, and returns the subscription to the caller.
        return viewModel.settingRepo.verifyOtp(emailAddress)
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLoadingLiveData(viewModel.loading)
            .subscribeSingle(
                onError = ErrorReporter(viewModel),
                onSuccess = EmailUpdateSuccessHandler(viewModel)
            )
    }
}
