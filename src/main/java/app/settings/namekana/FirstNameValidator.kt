/*
 * Returns InputValidator.validateKataName's result for the first-name text, using the fragment's
 * context.
 */
package app.settings.namekana

import app.format.InputValidator

class FirstNameValidator(private val fragment: SettingNameKanaFragment) :
    (String) -> String? {
    override operator fun invoke(text: String): String? {
        return InputValidator.validateKataName(fragment.requireContext(), text)
    }
}
