/*
 * Handles taps on the send-SMS button. The tap has an effect only when the button is selected and
 * statusMessage holds a number. In that case the number is formatted and shown in a confirmation
 * dialog with send and cancel labels, and ConfirmDialogListener receives the answer.
 */
package app.inputphone

import android.view.View
import app.dialog.DialogLauncher
import app.extensions.formatPhoneNumber
import jp.velmero.R

class SendSmsClickListener(private val owner: ConfirmCodeSmsFragment) : (
  View
) -> Unit {
  override fun invoke(it: View) {
    if (it.isSelected) {
      val phoneNumber = owner.viewModel.statusMessage.value
      if (phoneNumber != null) {
        // statusMessage holds a String, so the cast always succeeds.
        val phone = (phoneNumber as String).formatPhoneNumber()
        val dialogMessage: String = owner.resources.getString(R.string.text_send_sms_to_phone_number)
        val okButton = owner.resources.getString(R.string.button_send)
        val cancelButton = owner.resources.getString(R.string.button_cancel)
        DialogLauncher.show(owner, phone, dialogMessage, okButton, cancelButton, ConfirmDialogListener(owner))
      }
    }
  }
}
