package app.phone.confirm

import app.format.InputValidator

/**
 * Maps the typed new phone number to its validation message; "" means the number is acceptable.
 */
class PhoneNumberErrorMapper(
    private val fragment: ChangePhoneNumberFragment
) : (String) -> String {
    override fun invoke(it: String): String =
        InputValidator.validatePhoneNumber(fragment.requireContext(), it)
}
