/*
 * Runs as the success handler of the phone change request, ignoring the response and asking the
 * user to confirm sending an SMS to the entered number.
 */
package app.changephone

import app.api.ApiResponse
import app.extensions.formatPhoneNumber
import jp.velmero.R

class SendSmsAction(val fragment: PhoneNumberFragment) :
    Function1<ApiResponse<Any>, Unit> {
    override operator fun invoke(response: ApiResponse<Any>) {
        val text = this.fragment.viewBinding.phoneInput.text
        // The callback gets the trimmed text, while the dialog shows the untrimmed text passed
        // through formatPhoneNumber.
        val phoneNumber = text?.trim().toString()
        this.fragment.showConfirmDialog(
            this.fragment.viewBinding
                .phoneInput.text.toString().formatPhoneNumber(), this.fragment.resources
                .getString(R.string.text_send_sms_to_phone_number),
            DialogConfirmCallback(
                this.fragment, phoneNumber
            )
        )
    }
}
