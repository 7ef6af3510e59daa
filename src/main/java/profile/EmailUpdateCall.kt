package profile

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class EmailUpdateCall(
    private val viewModel: SettingAccountVM,
    private val emailAddress: String
) : () -> Any {
    override fun invoke(): Any {
        // Sends the new address with the loading flag bound, and returns the subscription result
        // as Any to the caller.
        return viewModel.settingRepo.updateEmail(emailAddress)
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLoadingLiveData(viewModel.loading)
            .subscribeSingle(
                onError = ErrorReporter(viewModel),
                onSuccess = EmailUpdateSuccessHandler(viewModel)
            )
    }
}
