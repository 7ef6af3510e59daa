/*
 * Saves and reads a terms-of-service model, an ultra ID and an ads ID in encrypted preferences,
 * each under its own fixed key string.
 */
package app.data.repository

import app.contracts.LocalDataRepository
import app.prefs.EncryptedPreferences
import jp.velmero.core.data.models.responses.TermAndServiceResponseModel

class LocalPreferencesStore(private val sharedPrefsApi: EncryptedPreferences) : LocalDataRepository {
    override fun saveTermAndServices(termAndServices: TermAndServiceResponseModel) {
        sharedPrefsApi.put(termAndServices, "KEY_TERM_AND_SERVICES")
    }

    override fun getUltraId(): String? {
        return sharedPrefsApi[String::class.java, "EXTRA_ULTRA_ID"]
    }

    override fun saveUltraId(ultraId: String) {
        sharedPrefsApi.put(ultraId, "EXTRA_ULTRA_ID")
    }

    /**
     * This is true only when a stored ads ID exists and is not blank, so a whitespace-only value
     * counts as absent.
     */
    override fun hasAdsId(): Boolean {
        return !getAdsId().isNullOrBlank()
    }

    override fun saveAdsId(adsId: String) {
        sharedPrefsApi.put(adsId, "KEY_ADS_ID")
    }

    override fun getTermAndServices(): TermAndServiceResponseModel? {
        return sharedPrefsApi[TermAndServiceResponseModel::class.java, "KEY_TERM_AND_SERVICES"]
    }

    override fun getAdsId(): String? {
        // A stored empty string is turned into null, so callers see null for both a missing and an
        // empty ID. Whitespace-only values still pass through here.
        return sharedPrefsApi[String::class.java, "KEY_ADS_ID"].takeIf { it != "" }
    }
}
