/*
 * Maps an email input to a validation message. Blank input, or input that fails Android's
 * EMAIL_ADDRESS pattern, yields the text_email_validate string. A matching address yields an empty
 * string, meaning no error.
 */
package app.identify

import android.util.Patterns
import jp.velmero.R
import kotlin.jvm.functions.Function1
import lambda.LambdaBase

class EmailValidator(private val owner: EmailRegistrationFragment) : LambdaBase(1), Function1<Any, String> {
    override fun invoke(option: Any): String {
        val delegate = owner
        val context = delegate.requireContext()
        var result: String
        val input = option as String
        if (input.isBlank()) {
            result = context.getString(R.string.text_email_validate)
        } else if (!Patterns.EMAIL_ADDRESS.matcher(input).matches()) {
            result = context.getString(R.string.text_email_validate)
        } else {
            result = ""
        }
        return result
    }
}
