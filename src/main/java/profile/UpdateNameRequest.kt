/*
 * Sends last and first name to updateName when invoked; a success rewrites the name fields of any
 * loaded user and publishes to settingNameResult, and a failure goes to apiErrors.
 */
package profile

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class UpdateNameRequest(val viewModel: SettingAccountVM, val lastName: String, val firstName: String) : () -> Disposable{

    override fun invoke(): Disposable =
           viewModel.settingRepo.updateName(lastName, firstName).subscribeAndObserveSingle(viewModel.baseSchedulerProvider).bindLoadingLiveData(viewModel.loading)
            .subscribeSingle({
                viewModel.apiErrors.value = it
            }) {
                // With firstName "Ann" and lastName "Lee", fullName becomes "Ann Lee",
                // user.firstName gets "Lee" and user.lastName gets "Ann", as assigned below.
                viewModel.userLiveData.value?.let {user ->
                    user.fullName = "$firstName $lastName"
                    user.firstName = lastName
                    user.lastName = firstName
                }
                viewModel.settingNameResult.value = it
            }
}
