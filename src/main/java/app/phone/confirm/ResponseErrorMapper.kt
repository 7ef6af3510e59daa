/*
 * Maps phone text to InputValidator's message; PhoneNumberInputFlow uses it to turn blurred text
 * into an error.
 */
package app.phone.confirm

import app.format.InputValidator

class ResponseErrorMapper(
    private val fragment: InputPhoneNumberFragment
) : (String) -> String {
    override fun invoke(it: String): String =
        InputValidator.validatePhoneNumber(fragment.requireContext(), it)
}
