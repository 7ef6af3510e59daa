/*
 * Handles a click on the resend-SMS button. It opens a confirmation dialog titled with the
 * formatted phone number, and the dialog's answers go to DialogConfirmListener.
 */
package app.verification

import android.view.View
import app.dialog.DialogLauncher
import app.extensions.formatPhoneNumber
import jp.velmero.R

class SendSmsClick(private val fragment: ConfirmCodeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Ignored unless the resend button is selected. Nothing shows while login info is null.
        if (fragment.viewBinding.btnCodeSmsResend.isSelected) {
            fragment.viewModel.loginInfoLiveData.value?.let { model ->
                val phoneNumber = model.phoneOrEmail?.formatPhoneNumber()
                // The message is a fixed string resource and does not include the number. The
                // number appears only in the title.
                val message = with(fragment.resources) {
                    getString(R.string.text_send_sms_to_phone_number)
                }
                val textPositive = fragment.resources.getString(R.string.button_send)
                val textNegative = fragment.resources.getString(R.string.button_cancel)
                // Only the positive button resends the code, through
                // DialogConfirmListener.onPositive.
                DialogLauncher.show(
                    fragment,
                    title = phoneNumber,
                    message = message,
                    positiveText = textPositive,
                    negativeText = textNegative,
                    listener = DialogConfirmListener(fragment)
                )
            }
        }
    }
}
