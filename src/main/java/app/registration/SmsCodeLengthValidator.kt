/*
 * Turns an entered code into an error message: "12345" gives the less-than-six message, while
 * "123456" or longer gives an empty string.
 */
package app.registration

import jp.velmero.R

class SmsCodeLengthValidator(private val fragment: ConfirmSmsFragment) : (String) -> String {
    override fun invoke(it: String): String {
        val context = fragment.requireContext()
        return if (it.length < 6) context.getString(R.string.msg_error_less_than_six_number) else ""
    }
}
