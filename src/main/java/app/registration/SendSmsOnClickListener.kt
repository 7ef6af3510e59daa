/*
 * Handles a tap on the SMS resend control by opening a confirmation dialog. The dialog shows the
 * formatted phone number, a title and send and cancel labels, and ConfirmDialogListener receives
 * the result.
 */
package app.registration

import android.view.View
import app.dialog.DialogLauncher
import app.extensions.formatPhoneNumber
import jp.velmero.R

class SendSmsOnClickListener(private val fragment: ConfirmSmsFragment) :
    Function1<Any?,Unit> {
    override fun invoke(view: Any?) {
        fragment.run {
            // Does nothing unless the resend button is selected; the view argument is never read.
            if (binding.btnCodeSmsResend.isSelected) {
                // A null registerInfo also skips the dialog.
                viewModel.registerInfo.value?.let {
                    // The dialog is still shown when no phone number is present
                    val number = it.phoneNumber?.let { phone -> phone.formatPhoneNumber() }
                    val title = resources.getString(R.string.text_send_sms_to_phone_number)
                    val positiveText = resources.getString(R.string.button_send)
                    val negativeText = resources.getString(R.string.button_cancel)
                    DialogLauncher.show(this, number,title,
                        positiveText, negativeText, ConfirmDialogListener(fragment
                            )
                    )
                }
            }
        }
    }

}
