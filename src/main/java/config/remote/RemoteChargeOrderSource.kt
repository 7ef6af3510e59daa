package config.remote

import android.util.Log
import app.models.card.ObvoTraCode
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.reactivex.subjects.BehaviorSubject

class RemoteChargeOrderSource : ChargeOrderSource {
    @JvmField
    val chargeOrders = BehaviorSubject.create<ObvoTraCode>()

    override fun fetchConfig() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(10L)
            .build()

        remoteConfig.setConfigSettingsAsync(settings)
        // The fetch reads the saved minimum_fetch_interval_in_seconds when it starts; the default
        // interval is used only when that key is absent.
        // Completion posts the result to chargeOrders (ConfigTaskCompleteHandler's type 0, which
        // can't be built before the registration screen its last branch serves).
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                // On failure nothing is pushed to chargeOrders, so observers get no value for this
                // fetch.
                if (task.isSuccessful) {
                    // The value itself is not used; reading it notifies the personalization
                    // listeners, or logs a warning when no value holds the key.
                    remoteConfig.getString("ab_test_charge_order")
                    // Runs after every successful fetch.
                    chargeOrders.onNext(ObvoTraCode.SEVEN_BANK)
                } else {
                    Log.d("SMS_USER_CONSENT", "Fetch failed")
                }
            }

    }

    override
    fun getChargeOrders(): BehaviorSubject<ObvoTraCode> {
        return chargeOrders
    }
}
