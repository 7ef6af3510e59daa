/*
 * Holds the login token in memory and in encrypted preferences, and pushes each saved access token
 * to subscribers of a PublishSubject. clearSession wipes all preferences but first reads a fixed
 * set of device, login and per-user check values and writes them back afterwards, then registers
 * the device token with Pinpoint again. logout runs clearSession and then also resets the session
 * token and role.
 */
package app.data.repository

import app.contracts.TokenRepository
import app.prefs.EncryptedPreferences
import app.config.AppSettings
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import io.reactivex.subjects.PublishSubject
import jp.velmero.core.data.models.Token

class TokenRepositoryImpl(
    private val sharedPrefs: EncryptedPreferences,
    private val pinpointManager: PinpointManager
) : TokenRepository {

    /**
     * Filled lazily from preferences by getToken and set by saveToken; clearSession resets it to
     * null.
     */
    private var cachedToken: Token? = null
    /**
     * A PublishSubject does not replay, so only subscribers present at saveToken receive the
     * value.
     */
    private val tokenSubject: PublishSubject<String> = PublishSubject.create()

    override fun getToken(): Token? {
        // The first read after a cache miss loads from preferences and fills the cache, so later
        // calls skip storage.
        return cachedToken ?: (sharedPrefs.get(Token::class.java, "KEY_TOKEN") as Token?)?.also { cachedToken = it}
    }

    override fun saveToken(token: Token) {
        cachedToken = token
        sharedPrefs.put(token, "KEY_TOKEN")
        tokenSubject.onNext(token.accessToken.toString())
    }

    override fun hasValidToken(): Boolean {
        // isNotBlank already rejects empty strings, so a token of "" or only spaces is invalid.
        // Repeated getToken calls hit the cache after the first.
        return getToken() != null && (getToken()?.accessToken?.isNotEmpty() ?: false) && (getToken()?.accessToken?.isNotBlank() ?: false)
    }

    override fun logout() {
        // Preferences are cleared first, so the role key written after it is not wiped.
        clearSession()
        AppSettings.sessionToken = null
        sharedPrefs.put("","KEY_PREFIT_ROLE")
    }

    override fun getTokenSubject() = tokenSubject


    /**
     * Clear session
     */
    override fun clearSession() {
        // Every value to keep is read before clear(), because clear() removes all of them.
        cachedToken = null
        val deviceToken = sharedPrefs.get(String::class.java, "KEY_DEVICE_TOKEN")
        val phoneNumber = sharedPrefs.get(String::class.java, "EXTRA_PHONE_NUMBER_LOGIN_SUCCESS")
        val time = sharedPrefs.get(Long::class.java, "EXTRA_SAVE_TIME_LOGIN_SUCCESS")
        val ultraId = sharedPrefs.get(String::class.java, "EXTRA_ULTRA_ID")
        val card = sharedPrefs.get(String::class.java, "KEY_DESIGN_CODE")
        // The key here is the stored design code itself. For a design code "D1", the value under
        // key "D1" is kept.
        val idCard = sharedPrefs.get(String::class.java, card)
        val ads = sharedPrefs.get(String::class.java, "KEY_ADS_ID")
        val userCheckCvvUnO = sharedPrefs.get(String::class.java, "EXTRA_ID_USER_CHECK_CVV_UNO")
        // These keys come from the stored user ID. An ID "U1" gives "U1_TIME",
        // "U1_TIME_START_FIRST" and "U1_COUNT".
        val time2 = sharedPrefs.get(Long::class.java, "${userCheckCvvUnO}_TIME")
        val timeFirst = sharedPrefs.get(Long::class.java, "${userCheckCvvUnO}_TIME_START_FIRST")
        val count = sharedPrefs.get(Long::class.java, "${userCheckCvvUnO}_COUNT")

        // clear() wipes everything, including the token and role; only the values read above are
        // written back.
        sharedPrefs.clear()
        sharedPrefs.put(deviceToken, "KEY_DEVICE_TOKEN")
        sharedPrefs.put(phoneNumber, "EXTRA_PHONE_NUMBER_LOGIN_SUCCESS")
        sharedPrefs.put(time, "EXTRA_SAVE_TIME_LOGIN_SUCCESS")
        sharedPrefs.put(ultraId, "EXTRA_ULTRA_ID")
        sharedPrefs.put(ads, "KEY_ADS_ID")
        sharedPrefs.put(time2, "${userCheckCvvUnO}_TIME")
        sharedPrefs.put(timeFirst, "${userCheckCvvUnO}_TIME_START_FIRST")
        sharedPrefs.put(count, "${userCheckCvvUnO}_COUNT")
        // keep the value stored under the design code key
        if (card.isNotEmpty() && card != "") {
            sharedPrefs.put(idCard, card)
        }

        // The device token is registered again with the Pinpoint notification client after the
        // wipe.
        pinpointManager.notificationClient.registerDeviceToken(deviceToken)
    }


}
