/*
 * Maps input text through InputValidator.validateNameCharacters using the fragment's context;
 * requireContext throws if the fragment is detached.
 */
package app.identify

import app.format.InputValidator

class FirstNameKanaConverter(private val fragment: DestinationAddressFragment) : (String) -> String {
    override fun invoke(text: String): String {
        return InputValidator.validateNameCharacters(fragment.requireContext(), text)
    }
}
