package profile

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class UpdateKanaNameRequest(val viewModel: SettingAccountVM, val lastNameKana: String, val firstNameKana: String) : () -> Any{

    override fun invoke(): Any =
           subscribeAndObserveSingle(viewModel.settingRepo.updateKanaName(lastNameKana, firstNameKana), viewModel.schedulerProvider).bindLoadingLiveData(viewModel.loading)
            .subscribeSingle({
                viewModel.apiErrors.j(it)
            }) {
                // The cached user is edited in place only when present, and before
                // settingKanaResult fires, so its observers see the new kana.
                viewModel.userLiveData.d()?.let {user ->
                    user.fullNameNana = "$firstNameKana $lastNameKana"
                    user.firstNameNana = lastNameKana
                    user.lastNameKana = firstNameKana
                }
                viewModel.settingKanaResult.j(it)
            }
}
