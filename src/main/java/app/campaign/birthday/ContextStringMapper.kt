/*
 * Maps raw first-name text to the result of InputValidator.validateNameFormat, using the form
 * fragment's context.
 */
package app.campaign.birthday

import app.format.InputValidator

class ContextStringMapper(
    private val fragment: AddressFormFragment
) :
    Function1<String, String> {

    override fun invoke(p1: String): String {
        return InputValidator.validateNameFormat(fragment.requireContext(), p1)
    }

}
