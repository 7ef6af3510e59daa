package profile

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class UpdateGenderRequest(val viewModel: SettingAccountVM, val gender: Int) : () -> Any{

    override fun invoke(): Any =
            subscribeAndObserveSingle(viewModel.settingRepo.updateGender(gender), viewModel.schedulerProvider).bindLoadingLiveData(viewModel.loading)
            .subscribeSingle({
                viewModel.apiErrors.j(it)
            }) {
                // gender is copied into the cached user, if one is loaded, before the result is
                // published. The result goes to birthDayResult.
                viewModel.userLiveData.d()?.let {user ->
                    user.gender = gender
                }
                viewModel.birthDayResult.j(it)
            }
}
