package app.contracts

/**
 * Values kept for a while during registration: a phone number and e-mail, and timestamps keyed by
 * name for the resend countdowns.
 */
interface TimerCountdownRepository {
    fun saveTemporaryPhoneNumber(phoneNumber: String)
    fun getTemporaryPhoneNumber(): String?
    fun saveTime(keySave: String)
    fun getElapsedTime(keyGet: String): Long?
    fun clearTime(keyDelete: String)
    fun saveEmail(email: String)
    fun savePhoneNumber(phoneNumber: String)
    fun getPhoneNumber(): String?
    fun getEmail(): String?
}
