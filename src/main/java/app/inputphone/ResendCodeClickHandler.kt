/*
 * Runs on throttled submit clicks. When isCodeValid passes, it launches a ResendCodeRequest with
 * the phone number from statusMessage and the typed code; otherwise it does nothing.
 */
package app.inputphone

import android.view.View
import app.auth.resetpassword.ResendCodeRequest

class ResendCodeClickHandler(private val owner: ConfirmCodeSmsFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        if (owner.isCodeValid()) {
            owner.viewModel.launchJob(
                ResendCodeRequest(
                    viewModel = owner.viewModel,
                    phoneNumber = owner.viewModel.statusMessage.value.toString(),
                    code = owner.binding.edtCodeSms.text.toString()
                )
            )
        }
    }
}
