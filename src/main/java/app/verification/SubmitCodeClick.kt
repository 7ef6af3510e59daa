/*
 * Submits the SMS code only when the fragment reports it valid and login info is present.
 */
package app.verification

import android.view.View
import app.auth.verify.MembershipVerifyAction

class SubmitCodeClick(private val fragment: ConfirmCodeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        if (fragment.isSmsCodeValid()) {
            fragment.viewModel.loginInfoLiveData.value?.let { model ->
                fragment.viewModel.phoneNumberRepository.setPhoneNumber(model.phoneOrEmail)
                // A null phoneOrEmail, deviceToken or deviceType is passed to
                // MembershipVerifyAction as an empty string.
                fragment.viewModel.launchJob(
                    MembershipVerifyAction(
                        fragment.viewModel,
                        model.phoneOrEmail ?: "",
                        model.deviceToken ?: "",
                        fragment.viewBinding.edtCodeSms.text.toString(),
                        model.deviceType ?: ""
                    )
                )
            }
        }
    }
}
