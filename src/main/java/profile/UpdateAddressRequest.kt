/*
 * Sends the new address to updateAddress when invoked; a success copies the five values into any
 * loaded user and publishes to phoneResult, and a failure goes to apiErrors.
 */
package profile

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class UpdateAddressRequest(val viewModel: SettingAccountVM, val postCode: String, val province: String, val city: String, val street: String, val homeAddress: String?) : () -> Disposable{

    override fun invoke(): Disposable =
           viewModel.settingRepo.updateAddress(postCode, province, city, street, homeAddress).subscribeAndObserveSingle(viewModel.baseSchedulerProvider).bindLoadingLiveData(viewModel.loading)
            .subscribeSingle({
                viewModel.apiErrors.value = it
            }) {
                // Fields change in place without setValue, so userLiveData observers are not told
                // of these assignments; a null user skips them.
                viewModel.userLiveData.value?.let {user ->
                    user.postCode = postCode
                    user.province = province
                    user.city = city
                    user.street = street
                    user.homeAddress = homeAddress
                }
                viewModel.phoneResult.value = it
            }
}
