/*
 * Keeps contact values and countdown timestamps in encrypted preferences. saveTime records the
 * current epoch millis under a caller-given key, getElapsedTime reads it back and reports the
 * elapsed time only inside a five-minute window, and clearTime ends the window by storing zero.
 * Phone and email values sit under fixed keys, and the literal string "null" is read back as
 * absent.
 */
package app.data.repository

import app.contracts.TimerCountdownRepository
import app.prefs.EncryptedPreferences

class TemporaryContactStoreImpl(
    private val sharedPrefs: EncryptedPreferences
) : TimerCountdownRepository {

    /**
     * Mirrors the last timestamp written or read, and every read or write overwrites it.
     */
    private var lastSavedTime: Long? = null

    override fun saveTemporaryPhoneNumber(phoneNumber: String) {
        // put takes the value first and the key second.
        sharedPrefs.put(phoneNumber, "KEY_PHONE_NUMBER_TEMPORARILY")
    }

    override fun getTemporaryPhoneNumber(): String? {
        val phoneNumberSaved = sharedPrefs.get(String::class.java, "KEY_PHONE_NUMBER_TEMPORARILY")
        // The literal string "null" counts as missing as well as a real null.
        return if (phoneNumberSaved != null && phoneNumberSaved != "null") {
            phoneNumberSaved
        } else {
            null
        }

    }

    override fun saveTime(keySave: String) {
        lastSavedTime = System.currentTimeMillis()
        sharedPrefs.put(lastSavedTime, keySave)
    }

    override fun getElapsedTime(keyGet: String): Long? {
        // The timestamp is reloaded from preferences, so the in-memory value from saveTime is not
        // used here.
        lastSavedTime = sharedPrefs.get(Long::class.java, keyGet)
        if (lastSavedTime == null) {
            return null
        }
        val elapsed = System.currentTimeMillis() - (lastSavedTime ?: 0)
        // The result is in milliseconds. Saved at 1,000,000 and read at 1,030,000 gives 30,000 ms,
        // which is 30 s and is returned; under 1 s or over 300 s gives null.
        return if (elapsed / 1_000L in 1..300) elapsed  // still counting down within 1..300 seconds
        else null
    }

    override fun clearTime(keyDelete: String) {
        // Zero makes the next elapsed time equal the current epoch millis, which is far beyond 300
        // s, so getElapsedTime returns null.
        lastSavedTime = 0L
        sharedPrefs.put(lastSavedTime, keyDelete)
    }

    override fun saveEmail(email: String) {
        sharedPrefs.put(email, "KEY_TIME_EMAIL")
    }

    override fun savePhoneNumber(phoneNumber: String) {
        sharedPrefs.put(phoneNumber, "KEY_TIME_PHONE_NUMBER")
    }

    override fun getPhoneNumber(): String? {
        val phoneNumberSaved = sharedPrefs.get(String::class.java, "KEY_TIME_PHONE_NUMBER")
        // A stored null passes straight through, and only the string "null" is mapped to null.
        return if (phoneNumberSaved != "null") {
            phoneNumberSaved
        } else {
            null
        }
    }

    override fun getEmail(): String? {
        val emailTimeSaved = sharedPrefs.get(String::class.java, "KEY_TIME_EMAIL")
        return if (emailTimeSaved != "null") {
            emailTimeSaved
        } else {
            null
        }
    }

}
