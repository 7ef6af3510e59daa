/*
 * Passes typed text through InputValidator.validateNameCharacters using the fragment's context, so
 * the fragment must be attached when this runs.
 */
package app.identify

import app.format.InputValidator

class ContextStringMapper(private val owner: DestinationAddressFragment) : (String) -> String {
    override fun invoke(it: String): String {
        val requireContext = owner.requireContext()
        return InputValidator.validateNameCharacters(requireContext, it)
    }
}
