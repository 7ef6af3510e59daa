package config.remote

import android.util.Log
import app.di.AnalyticsModuleHolder
import app.models.card.TestChargeOrder
import app.prefs.EncryptedPreferences
import app.registration.RegisterFragment2
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import kotlin.jvm.internal.Ref
import org.json.JSONException

// Completion listener shared by three tasks; `type` selects which handling applies.
class ConfigTaskCompleteHandler<T>(
    @JvmField val type: Int,
    @JvmField val source: Any?,
    @JvmField val target: Any?
) : z7.c_2<T> {
    /**
     * Type 0 expects (ra.e_2, RemoteChargeOrderSource), type 1 expects (EncryptedPreferences,
     * PinpointManager), and any other value expects (Ref.ObjectRef<String>, RegisterFragment2); a
     * mismatched pair throws ClassCastException at the casts.
     */
    override fun a(task: z7.g_2<T>) {
        when (type) {
            0 -> {
                val remoteConfig = source as ra.e_2
                val what = target as RemoteChargeOrderSource
                // On failure nothing is pushed to chargeOrders, so observers get no value for this
                // fetch.
                if (task.n()) {
                    val configStore = remoteConfig.f
                    val activeValues = sa.i_2.b(configStore.c)
                    var abTestChargeOrder: String? = null
                    // A missing key or malformed JSON gives null instead of throwing, which sends
                    // control to the defaults branch.
                    val activeValue: String? = if (activeValues != null) {
                        try {
                            activeValues.b.getString("ab_test_charge_order")
                        } catch (e: JSONException) {
                            null
                        }
                    } else {
                        null
                    }

                    if (activeValue != null) {
                        val activeContainer = sa.i_2.b(configStore.c)
                        if (activeContainer != null) {
                            // Listeners are walked under the set's own lock so concurrent changes
                            // cannot break the loop; each notification runs on configStore.b, not
                            // on this thread.
                            synchronized(configStore.a) {
                                for (listener in configStore.a) {
                                    configStore.b.execute(
                                        q.l_2(2, listener, "ab_test_charge_order", activeContainer)
                                    )
                                }
                            }
                        }
                    } else {
                        // With no active value the defaults are read; if neither holds the key, a
                        // warning is only logged.
                        val defaultValues = sa.i_2.b(configStore.d)
                        if (defaultValues != null) {
                            try {
                                abTestChargeOrder = defaultValues.b.getString("ab_test_charge_order")
                            } catch (e: JSONException) {
                            }
                        }
                        if (abTestChargeOrder == null) {
                            Log.w(
                                "FirebaseRemoteConfig",
                                java.lang.String.format(
                                    "No value of type '%s' exists for parameter key '%s'.",
                                    *arrayOf(
                                        "String",
                                        "ab_test_charge_order"
                                    )
                                )
                            )
                        }
                    }

                    // Runs after every successful fetch, whichever branch was taken above.
                    what.chargeOrders.d(TestChargeOrder.SEVEN_BANK)

                } else {
                    Log.d("SMS_USER_CONSENT", "Fetch failed")
                    return
                }
                return
            }

            1 -> {
                val obj = source as EncryptedPreferences
                val obj2 = target as PinpointManager
                val analyticsModule = AnalyticsModuleHolder.instance
                // On failure neither the preference nor PinpointManager is touched.
                if (!task.n()) {
                    "getInstanceId failed: " + task.i()
                    return
                }
                var str = task.j() as String?
                val str2 = ""
                // A null result is stored and registered as an empty string, so KEY_DEVICE_TOKEN
                // is written even when no token came back.
                if (str == null) {
                    str = str2
                }
                "Registering push notifications token: $str"
                obj.put(str, "KEY_DEVICE_TOKEN")
                obj2.b.f(str)
                return
            }

            else -> {
                val deviceToken = source as Ref.ObjectRef<String>
                val registerFragment2 = target as RegisterFragment2
                if (task.n()) {
                    var result = task.j() as String?
                    if (result == null) {
                        result = ""
                    }
                    // Written back to the shared ref first, so its holder sees the same value that
                    // is stored and submitted.
                    deviceToken.element = result
                    (registerFragment2.secureStorage.value as EncryptedPreferences)
                        .put(deviceToken.element, "KEY_DEVICE_TOKEN")
                    (registerFragment2.pinpointManager.value as PinpointManager)
                        .b.f(deviceToken.element)
                    RegisterFragment2.submitRegistration(registerFragment2, deviceToken.element)
                } else {
                    // On failure the fragment refreshes instead of submitting, and the stored
                    // token is left as it was.
                    registerFragment2.refresh()

                }
            }
        }
    }

}
