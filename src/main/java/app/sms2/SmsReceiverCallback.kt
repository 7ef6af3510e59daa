package app.sms2

import android.content.ActivityNotFoundException
import android.content.Intent
import app.sms.SmsRetrieverReceiver

/**
 * Opens the SMS user consent screen for the fragment that registered the receiver. The result
 * comes back to the fragment's onActivityResult under request code 100, where the SMS text is
 * read from SmsRetriever.EXTRA_SMS_MESSAGE.
 */
class SmsReceiverCallback(private val fragment: BaseSmsFragment<*, *>) :
    SmsRetrieverReceiver.SmsRetrieverListener {

    override fun onConsentIntent(consentIntent: Intent?) {
        // A broadcast without the consent intent has nothing to open.
        if (consentIntent == null || !fragment.isAdded) return
        try {
            fragment.startActivityForResult(consentIntent, SMS_CONSENT_REQUEST)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * The five-minute wait ended without an SMS; the user types the code instead.
     */
    override fun onTimeout() {
    }

    companion object {
        const val SMS_CONSENT_REQUEST = 100
    }
}
