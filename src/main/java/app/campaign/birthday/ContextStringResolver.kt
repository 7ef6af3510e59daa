package app.campaign.birthday

import app.format.InputValidator

class ContextStringResolver(
    private val fragment: AddressFormFragment
) : (String) -> Any {
    /**
     * The fragment must be attached, because requireContext throws once it is detached.
     */
    override fun invoke(value: String) = InputValidator.validateNameCharacters(fragment.requireContext(), value)
}
