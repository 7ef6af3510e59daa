package app.changephone

import app.api.ApiResponse
import app.extensions.formatPhoneNumber
import jp.velmero.R
import runtime.LambdaBase

/**
 * The ApiResponse is ignored. Only the typed number drives the confirmation dialog.
 */
class SendSmsAction(val fragment: PhoneNumberFragment) :
    LambdaBase(1), Function1<ApiResponse, Unit> {
    public override operator fun invoke(response: ApiResponse) {
        val text = PhoneNumberFragment.getBinding(this.fragment).phoneInput.text
        // The callback gets the trimmed input, while the dialog shows the formatted, untrimmed
        // text.
        val phoneNumber = text?.trim().toString()
        this.fragment.showConfirmDialog(
            formatPhoneNumber(
                PhoneNumberFragment.getBinding(this.fragment)
                    .phoneInput.text.toString()
            ), this.fragment.resources
                .getString(R.string.text_send_sms_to_phone_number),
            SmsSendCallback(
                this.fragment, phoneNumber
            )
        )
    }
}
