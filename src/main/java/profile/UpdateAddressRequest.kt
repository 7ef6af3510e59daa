package profile

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class UpdateAddressRequest(val viewModel: SettingAccountVM, val postCode: String, val province: String, val city: String, val street: String, val homeAddress: String) : () -> Any{

    override fun invoke(): Any =
           subscribeAndObserveSingle(viewModel.settingRepo.updateAddress(postCode, province, city, street, homeAddress), viewModel.schedulerProvider).bindLoadingLiveData(viewModel.loading)
            .subscribeSingle({
                viewModel.apiErrors.j(it)
            }) {
                // All five address fields are copied together, and only on success, so a failed
                // call leaves the cached address as it was. phoneResult observers see the updated
                // user.
                viewModel.userLiveData.d()?.let {user ->
                    user.postCode = postCode
                    user.province = province
                    user.city = city
                    user.street = street
                    user.homeAddress = homeAddress
                }
                viewModel.phoneResult.j(it)
            }
}
