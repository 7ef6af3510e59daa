/*
 * Passes text to InputValidator.validateNameCharacters with the fragment's context; requireContext
 * throws when the fragment is not attached.
 */
package app.identify

import app.format.InputValidator

internal class ContextTextResolver(private val fragment: DestinationAddressFragment) : (String) -> String {
    override fun invoke(it: String): String {
        val context = fragment.requireContext()
        return InputValidator.validateNameCharacters(context, it)
    }
}
