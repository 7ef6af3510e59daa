package app.changephone

import android.view.View
import app.changephone.ConfirmCodeFragment.Companion.getBinding
import app.changephone.ConfirmCodeFragment.Companion.isCodeValid

/**
 * Click handler for the code-confirm button: validates the code format and
 * dispatches [ConfirmCodeRequest] with the entered code and the phone number
 * and update code of the stored model.
 */
class SubmitCodeClick(
    private val fragment: ConfirmCodeFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        with(fragment) {
            // An invalid code sends nothing.
            if (isCodeValid()) {
                val data = viewModel.changePhoneModel.value
                // If no model was stored on the change-phone form, no request is sent.
                data?.let {
                    val phoneNumber = it.phoneNumber.toString()
                    // The code is sent as typed, without trimming.
                    val smsCode = getBinding().edtCodeSms.text.toString()
                    val updatePhoneCode = it.updatePhoneCode.toString()
                    val request = ConfirmCodeRequest(viewModel, phoneNumber, smsCode, updatePhoneCode)
                    viewModel.enqueue(request)
                }
            }
        }
    }
}
