package config.remote

import android.util.Log
import app.models.card.ObvoTraCode
import app.prefs.EncryptedPreferences
import app.registration.RegisterFragment2
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.get

// Completion listener shared by three tasks; `type` selects which handling applies.
class ConfigTaskCompleteHandler<T>(
    @JvmField val type: Int,
    @JvmField val source: Any?,
    @JvmField val target: Any?
) : OnCompleteListener<T> {
    /**
     * Type 0 expects (FirebaseRemoteConfig, RemoteChargeOrderSource), type 1 expects
     * (EncryptedPreferences, PinpointManager), and any other value expects (Ref.ObjectRef<String>, RegisterFragment2); a
     * mismatched pair throws ClassCastException at the casts.
     */
    override fun onComplete(task: Task<T>) {
        when (type) {
            0 -> {
                val remoteConfig = source as FirebaseRemoteConfig
                val what = target as RemoteChargeOrderSource
                // On failure nothing is pushed to chargeOrders, so observers get no value for this
                // fetch.
                if (task.isSuccessful) {
                    // The value itself is not used. Reading it notifies the personalization
                    // listeners when an active value exists; when neither the active nor the
                    // default values hold the key, a warning is only logged.
                    remoteConfig.getString("ab_test_charge_order")

                    // Runs after every successful fetch.
                    what.chargeOrders.onNext(ObvoTraCode.SEVEN_BANK)

                } else {
                    Log.d("SMS_USER_CONSENT", "Fetch failed")
                    return
                }
                return
            }

            1 -> {
                val obj = source as EncryptedPreferences
                val obj2 = target as PinpointManager
                val analyticsModule = app.di.analyticsModule
                // On failure neither the preference nor PinpointManager is touched.
                if (!task.isSuccessful) {
                    "getInstanceId failed: " + task.exception
                    return
                }
                var str = task.result as String?
                val str2 = ""
                // A null result is stored and registered as an empty string, so KEY_DEVICE_TOKEN
                // is written even when no token came back.
                if (str == null) {
                    str = str2
                }
                "Registering push notifications token: $str"
                obj.put(str, "KEY_DEVICE_TOKEN")
                obj2.notificationClient.registerDeviceToken(str)
                return
            }

            else -> {
                val deviceToken = source as Ref.ObjectRef<String>
                val registerFragment2 = target as RegisterFragment2
                if (task.isSuccessful) {
                    var result = task.result as String?
                    if (result == null) {
                        result = ""
                    }
                    // Written back to the shared ref first, so its holder sees the same value that
                    // is stored and submitted.
                    deviceToken.element = result
                    registerFragment2.secureStorage
                        .put(deviceToken.element, "KEY_DEVICE_TOKEN")
                    registerFragment2.get<PinpointManager>()
                        .notificationClient.registerDeviceToken(deviceToken.element)
                    registerFragment2.submitRegistration(deviceToken.element)
                } else {
                    // On failure the fragment refreshes instead of submitting, and the stored
                    // token is left as it was.
                    registerFragment2.refresh()

                }
            }
        }
    }

}
