/*
 * Wraps InputValidator.validatePassword as a String-to-String function for the password field's
 * map step.
 */
package app.registration

import app.format.InputValidator

class ResolveStringInContextAlt(private val fragment: RegisterFragment2):Function1<String,String> {
    override fun invoke(password: String): String {
        return InputValidator.validatePassword(fragment.requireContext(),password)
    }
}
