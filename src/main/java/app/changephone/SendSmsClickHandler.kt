/*
 * Handles taps on ConfirmCodeFragment's resend control. A tap acts only when the resend button is
 * selected and a change-phone model exists; it then opens a confirm dialog that shows the
 * formatted new number and answers through ConfirmPhoneChangeListener. In every other case the tap
 * does nothing.
 */
package app.changephone

import android.view.View
import app.changephone.ConfirmCodeFragment.Companion.getBinding
import app.dialog.DialogLauncher
import app.extensions.formatPhoneNumber
import jp.velmero.R

class SendSmsClickHandler(private val fragment: ConfirmCodeFragment) : (View) -> Unit {

    override fun invoke(v: View) {
        fragment.run {
            if (getBinding().btnCodeSmsResend.isSelected) {
                viewModel.changePhoneModel.value?.let { model ->
                    val newTel = model.newPhoneNumber?.formatPhoneNumber()
                    DialogLauncher.show(
                        this,
                        newTel,
                        resources.getString(R.string.text_send_sms_to_phone_number),
                        resources.getString(R.string.button_send),
                        resources.getString(R.string.button_cancel),
                        ConfirmPhoneChangeListener(this)
                    )
                }
            }
        }
    }

}
