/*
 * Runs each string through InputValidator.validateNameCharacters with the fragment's context;
 * requireContext throws if none is attached.
 */
package app.campaign.birthday

import app.format.InputValidator

class ContextStringResolver(
    private val fragment: AddressFormFragment
) : (String) -> String {
    override fun invoke(value: String): String = InputValidator.validateNameCharacters(fragment.requireContext(), value)
}
