/*
 * Stores the phone number in EncryptedPreferences under "KEY_PHONE_NUMBER", with an in-memory copy
 * in front of it. Reads return the copy if it is set, and otherwise load from preferences and keep
 * the result. Writes update both.
 */
package app.data.repository

import app.contracts.PhoneNumberRepository
import app.prefs.EncryptedPreferences

/**
 * 電話番号リポジトリ実装
 *
 * - sharePrefer : [EncryptedPreferences]
 * - phoneNumber : String?
 */
class PhoneNumberStorageImpl(private val sharePrefer: EncryptedPreferences) :
    PhoneNumberRepository {
    private var phoneNumber: String? = null

    /**
     * 電話番号を取得する
     *
     * - Returns : String? 電話番号
     */
    override fun getPhoneNumber(): String? {
        // Only a non-null copy skips the preference read. When nothing is stored, preferences are
        // read again on every call.
        if (phoneNumber != null) {
            return phoneNumber
        }

        val number = sharePrefer.get(
            String::class.java,
            "KEY_PHONE_NUMBER"
        ) as String?
        if (number != null) {
            phoneNumber = number
            return number
        }
        return null
    }

    /**
     * 電話番号を保存する
     *
     * - Parameter phoneNumber : String? 電話番号
     * - Returns : Unit
     */
    override fun setPhoneNumber(phoneNumber: String?) {
        this.phoneNumber = phoneNumber
        sharePrefer.put(
            phoneNumber,
            "KEY_PHONE_NUMBER"
        )
    }
}
