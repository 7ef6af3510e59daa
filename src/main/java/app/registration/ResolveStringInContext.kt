/*
 * Wraps InputValidator.validatePhoneNumber as a String-to-String function for the phone field's
 * map step.
 */
package app.registration

import app.format.InputValidator

class ResolveStringInContext(private val fragment: RegisterFragment2): Function1<String,String> {
    override fun invoke(phoneNumber: String): String {
        return InputValidator.validatePhoneNumber(fragment.requireContext(),phoneNumber)
    }
}
