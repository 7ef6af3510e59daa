package app.campaign.birthday

import app.format.InputValidator

class ContextTextMapper(val fragment: AddressFormFragment) : (String) -> Boolean? {
    override fun invoke(value: String): Boolean? {
        // Throws if the fragment is not attached.
        val ctx = fragment.requireContext()
        return InputValidator.validateNameCharacters(ctx, value)
    }
}
