/*
 * Maps first-name text to InputValidator.validateNameCharacters' result, using the owner
 * fragment's context.
 */
package app.settings.namekana

import app.format.InputValidator

class FirstNameErrorMapper(
    private val owner: SettingNameFragment,
) : (String) -> String? {
    override fun invoke(s: String): String? = InputValidator.validateNameCharacters(owner.requireContext(), s)
}
