/*
 * Sends the gender value to updateGender when invoked; a success writes it into any loaded user
 * and publishes the result to birthDayResult, and a failure goes to apiErrors.
 */
package profile

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class UpdateGenderRequest(val viewModel: SettingAccountVM, val gender: Int) : () -> Disposable{

    override fun invoke(): Disposable =
            viewModel.settingRepo.updateGender(gender).subscribeAndObserveSingle(viewModel.baseSchedulerProvider).bindLoadingLiveData(viewModel.loading)
            .subscribeSingle({
                viewModel.apiErrors.value = it
            }) {
                viewModel.userLiveData.value?.let {user ->
                    user.gender = gender
                }
                // The result is posted whether or not a user was loaded.
                viewModel.birthDayResult.value = it
            }
}
