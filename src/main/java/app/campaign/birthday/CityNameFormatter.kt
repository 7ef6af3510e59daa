/*
 * Maps input text to the message InputValidator.validateHouseName returns for it, using the
 * fragment's context.
 */
package app.campaign.birthday

import app.format.InputValidator

class CityNameFormatter(private val fragment: AddressFormFragment) : (String) -> String {
    override fun invoke(s: String): String {
        return InputValidator.validateHouseName(fragment.requireContext(), s)
    }
}
