/*
 * Maps the email field text to a message. Blank text, or text that fails Android's EMAIL_ADDRESS
 * pattern, gets text_email_validate, and a matching address gets an empty string. requireContext
 * throws if the fragment is detached.
 */
package email.setting

import android.util.Patterns
import jp.velmero.R

class EmailValidator(private val fragment: EmailSettingFragment) : (Any?) -> String{

    override fun invoke(it: Any?): String {
        val email = it as String

        val context = fragment.requireContext()

        return when {
            email.isBlank() -> {
                context.getString(R.string.text_email_validate)
            }
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                context.getString(R.string.text_email_validate)
            }
            else -> {
                ""
            }
        }
    }
}
