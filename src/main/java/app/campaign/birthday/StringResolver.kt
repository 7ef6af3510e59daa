/*
 * Maps the given text to the string returned by InputValidator.validateNameCharacters, using the
 * fragment's context, so the fragment must be attached or requireContext throws.
 */
package app.campaign.birthday

import app.format.InputValidator

class StringResolver(private val fragment: AddressFormFragment) : Function1<String, String> {

    override operator fun invoke(kanaText: String): String {
        return InputValidator.validateNameCharacters(fragment.requireContext(), kanaText)
    }
}
