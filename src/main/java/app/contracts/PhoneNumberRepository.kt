package app.contracts

/**
 * The phone number the user signs in with.
 */
interface PhoneNumberRepository {
    fun getPhoneNumber(): String?
    fun setPhoneNumber(phoneNumber: String?)
}
