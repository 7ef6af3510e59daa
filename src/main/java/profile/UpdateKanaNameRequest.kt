/*
 * Sends both kana names to updateKanaName when invoked; a success rewrites the kana fields of any
 * loaded user and publishes to settingKanaResult, and a failure goes to apiErrors.
 */
package profile

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class UpdateKanaNameRequest(val viewModel: SettingAccountVM, val lastNameKana: String, val firstNameKana: String) : () -> Disposable{

    override fun invoke(): Disposable =
           viewModel.settingRepo.updateKanaName(lastNameKana, firstNameKana).subscribeAndObserveSingle(viewModel.baseSchedulerProvider).bindLoadingLiveData(viewModel.loading)
            .subscribeSingle({
                viewModel.apiErrors.value = it
            }) {
                // With firstNameKana "A" and lastNameKana "B", fullNameNana becomes "A B",
                // firstNameNana gets "B" and lastNameKana gets "A", exactly as assigned below.
                viewModel.userLiveData.value?.let {user ->
                    user.fullNameNana = "$firstNameKana $lastNameKana"
                    user.firstNameNana = lastNameKana
                    user.lastNameKana = firstNameKana
                }
                viewModel.settingKanaResult.value = it
            }
}
