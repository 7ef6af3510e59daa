package profile

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import profile2.ChangePasswordBody

class FetchSettingsRequest(val viewModel: SettingAccountVM, val settingsSource: ChangePasswordBody) : () -> Any{

    override fun invoke(): Any =
           subscribeAndObserveSingle(viewModel.settingRepo.changePassword(settingsSource), viewModel.schedulerProvider).bindLoadingLiveData(viewModel.loading)
            .subscribeSingle({
                viewModel.apiErrors.j(it)
            }) {
                // Success is published on logoutResult. The cached user is left untouched.
                viewModel.logoutResult.j(it)
            }
}
