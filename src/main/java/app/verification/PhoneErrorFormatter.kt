/*
 * Maps each phone number text change to the message from InputValidator.validatePhoneNumber.
 * requireContext needs an attached fragment.
 */
package app.verification

import app.format.InputValidator

class PhoneErrorFormatter(private val fragment: InputLoginInfoFragment) : (String) -> String {
    override fun invoke(value: String): String =
        InputValidator.validatePhoneNumber(fragment.requireContext(), value)
}
