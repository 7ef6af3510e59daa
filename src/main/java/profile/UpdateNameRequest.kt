package profile

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

/**
 * Each invoke starts a new updateName call, with viewModel.loading bound to it until it finishes.
 */
class UpdateNameRequest(val viewModel: SettingAccountVM, val lastName: String, val firstName: String) : () -> Any{

    override fun invoke(): Any =
           subscribeAndObserveSingle(viewModel.settingRepo.updateName(lastName, firstName), viewModel.schedulerProvider).bindLoadingLiveData(viewModel.loading)
            .subscribeSingle({
                viewModel.apiErrors.j(it)
            }) {
                // The cached user is edited in place only if one is loaded, and before
                // settingNameResult fires. fullName is "first last", e.g. "Ann Lee".
                viewModel.userLiveData.d()?.let {user ->
                    user.fullName = "$firstName $lastName"
                    user.firstName = lastName
                    user.lastName = firstName
                }
                viewModel.settingNameResult.j(it)
            }
}
