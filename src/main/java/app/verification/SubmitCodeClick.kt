package app.verification

import android.view.View
import app.auth.verify.MembershipVerifyAction

/**
 * Click handler for the code submit button. It does nothing unless the SMS code is valid and login
 * info is loaded.
 */
class SubmitCodeClick(private val fragment: ConfirmCodeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        if (fragment.isSmsCodeValid()) {
            fragment.viewModel.loginInfoLiveData.value?.let { model ->
                fragment.viewModel.phoneOrEmailStore.saveStringValue(model.phoneOrEmail)
                fragment.viewModel.dispatch(
                    MembershipVerifyAction(
                        fragment.viewModel,
                        model.phoneOrEmail ?: "",
                        model.deviceToken ?: "",
                        fragment.viewBinding.edtCode.text.toString(),
                        model.deviceType ?: ""
                    )
                )
            }
        }
    }
}
