/*
 * Maps each password text change to the message from InputValidator.validatePassword.
 * requireContext needs an attached fragment.
 */
package app.verification

import app.format.InputValidator

class EmailErrorFormatter(private val fragment: InputLoginInfoFragment) : (String) -> String {
    override fun invoke(value: String): String =
        InputValidator.validatePassword(fragment.requireContext(), value)
}
