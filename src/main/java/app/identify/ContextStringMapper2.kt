/*
 * Maps text through InputValidator's name-character check, using the fragment's context.
 */
package app.identify

import app.format.InputValidator

class ContextStringMapper2(private val fragment: DestinationAddressFragment) : (String) -> String {
    override fun invoke(text: String) = InputValidator.validateNameCharacters(fragment.requireContext(), text)

}
