/*
 * Turns register-number text into the message from InputValidator.validateRegisterNumber, using
 * the fragment's context.
 */
package app.campaign.birthday

import app.format.InputValidator

class MessageResolver(
    private val fragment: RegisterNumberFragment,
) : (String) -> String {
    override fun invoke(str: String): String = InputValidator.validateRegisterNumber(fragment.requireContext(), str)
}
