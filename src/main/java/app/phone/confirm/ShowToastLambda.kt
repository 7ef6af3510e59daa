/*
 * Wraps phone-number validation as a function of the input text, checked against the fragment's
 * context.
 */
package app.phone.confirm

import app.format.InputValidator

class ShowToastLambda(private val fragment: ChangePhoneNumberFragment) : (String) -> Any {
    override fun invoke(s: String): Any {
        return with(fragment.requireContext()) {
            InputValidator.validatePhoneNumber(this, s)
        }
    }
}
