package app.campaign.birthday

import app.format.InputValidator

class MessageResolver(
    private val fragment: RegisterNumberFragment,
) : (String) -> Int? {
    /**
     * requireContext throws if the fragment is not attached.
     */
    override fun invoke(str: String): Int? = InputValidator.validateRegisterNumber(fragment.requireContext(), str)
}
