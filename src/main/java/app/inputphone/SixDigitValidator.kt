package app.inputphone

import jp.velmero.R

// Returns an error message for codes shorter than six digits, otherwise an empty string
class SixDigitValidator(private val owner: ConfirmCodeSmsFragment) : (String) -> String {
    override fun invoke(sms: String): String {
        val context: android.content.Context = owner.requireContext()
        val smsText: String
        // Only length is checked, so six or more characters of any kind give an empty message.
        if (sms.length < 6) {
            smsText = context.getString(R.string.msg_error_less_than_six_number)
        } else {
            smsText = ""
        }

        return smsText
    }
}
