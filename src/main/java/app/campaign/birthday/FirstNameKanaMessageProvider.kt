/*
 * Maps typed first-name-kana text to the string InputValidator.validateNameFormat returns for it,
 * using the fragment's context.
 */
package app.campaign.birthday

import app.format.InputValidator

class FirstNameKanaMessageProvider(private val fragment: AddressFormFragment) :
    (String) -> String {

    override fun invoke(p1: String): String =
        InputValidator.validateNameFormat(fragment.requireContext(), p1)
}
