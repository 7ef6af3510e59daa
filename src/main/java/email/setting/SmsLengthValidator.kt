/*
 * Maps SMS input to an error message when it is shorter than six characters, and to an empty
 * string otherwise.
 */
package email.setting

import jp.velmero.R

class SmsLengthValidator(private val fragment: ConfirmSmsFragment) : (String) -> String {
    override fun invoke(p: String): String {
        val context = fragment.requireContext()
        // For example, 12345 yields the error text and 123456 yields an empty string.
        return if (p.length < 6) {
            context.getString(R.string.msg_error_less_than_six_number)
        } else ""
    }
}
