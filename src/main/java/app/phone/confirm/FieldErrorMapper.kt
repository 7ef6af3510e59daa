/*
 * Turns phone text into the message returned by InputValidator.validatePhoneNumber, using the
 * fragment's context.
 */
package app.phone.confirm

import app.format.InputValidator

class FieldErrorMapper(
    private val fragment: InputPhoneNumberFragment
) : (String) -> String {
    override fun invoke(it: String) = InputValidator.validatePhoneNumber(fragment.requireContext(), it)
}
