/*
 * Maps each input string through InputValidator.validateNameCharacters with the fragment's context
 * and returns its result.
 */
package app.campaign.birthday

import app.format.InputValidator

class ContextTextMapper(val fragment: AddressFormFragment) : (String) -> String {
    override fun invoke(value: String): String {
        val ctx = fragment.requireContext()
        return InputValidator.validateNameCharacters(ctx, value)
    }
}
