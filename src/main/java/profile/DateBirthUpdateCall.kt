package profile

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class DateBirthUpdateCall(
    private val viewModel: SettingAccountVM,
    private val dateOfBirth: String
) : () -> Any {
    override fun invoke(): Any {
        // On success the same string is copied into the loaded user, so it matches what was sent
        // without a refetch. Failures only reach apiErrors.
        return viewModel.settingRepo.updateDateBirth(dateOfBirth)
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLoadingLiveData(viewModel.loading)
            .subscribeSingle(
                onError = EmailErrorHandler(viewModel),
                onSuccess = DateBirthSuccessHandler(viewModel, dateOfBirth)
            )
    }
}
