/*
 * Returns the less-than-six error message when the code has fewer than six characters, otherwise
 * an empty string. For example, "12345" fails and "123456" passes.
 */
package app.identify

import jp.velmero.R

class SmsLengthValidator(private val owner: ConfirmSmsForEmailFragment) : Function1<Any, String> {
    override fun invoke(option: Any): String {
        val delegate = owner
        val context = delegate.requireContext()
        var result = ""
        if ((option as String).length < 6) {
            result = context.getString(R.string.msg_error_less_than_six_number)
        }
        return result
    }
}
