package app.settings.namekana

import app.format.InputValidator

/**
 * Kana check for the last name; requireContext throws if the fragment is detached.
 */
class LastNameValidator(
    private val fragment: SettingNameKanaFragment
) : (String) -> String? {
    override fun invoke(text: String): String? =
        InputValidator.validateKataName(fragment.requireContext(), text)
}
