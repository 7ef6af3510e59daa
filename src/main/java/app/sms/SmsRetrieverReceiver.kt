/*
 * Receives SMS Retriever broadcasts and forwards them to a listener. A success status passes on
 * the consent intent from the extras, and a timeout calls onTimeout. Other status codes and other
 * actions are ignored.
 */
package app.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsRetrieverReceiver : BroadcastReceiver() {
    /**
     * This must be assigned before any broadcast arrives, because reading an unset lateinit
     * property throws UninitializedPropertyAccessException.
     */
    lateinit var smsBroadcastReceiverListener: SmsRetrieverListener

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent != null && SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Hand the user consent intent to the listener
                    val consentIntent =
                        extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    smsBroadcastReceiverListener.onConsentIntent(consentIntent)
                }
                CommonStatusCodes.TIMEOUT -> {
                    smsBroadcastReceiverListener.onTimeout()
                }
            }
        }
    }

    interface SmsRetrieverListener {
        fun onConsentIntent(consentIntent: Intent?)
        fun onTimeout()
    }

}
