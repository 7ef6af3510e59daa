package app.inputphone

import app.api.ApiResponse
import app.extensions.formatPhoneNumber
import jp.velmero.R

// Asks the user to confirm sending the SMS to the formatted phone number
class SendCodeAction(private val owner: InputPhoneNumberFragment, private val phoneNumber: String) : (ApiResponse<Any>) -> Unit {
    override fun invoke(it: ApiResponse<Any>) {
        // The dialog shows the formatted number, but the raw number is sent.
        owner.showConfirmDialog(phoneNumber.formatPhoneNumber(), owner.resources.getString(R.string.text_send_sms_to_phone_number), SmsSendCallback(owner, phoneNumber))
    }
}
