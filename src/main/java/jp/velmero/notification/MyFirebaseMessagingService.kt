/*
 * Turns incoming Firebase push messages into system notifications, and on a token refresh sends
 * the new device token to local storage, Pinpoint and AppsFlyer. A message is dropped if it
 * carries the uninstall-tracking key, if the TokenRepository reports no login, or if the
 * SessionContract user does not have receiveTransactionNotification set to 1. Otherwise the
 * Pinpoint JSON body picks the screen a tap opens. The notification is then posted on the channel
 * named by a string resource.
 */
package jp.velmero.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.contracts.SessionContract
import app.contracts.TokenRepository
import jp.velmero.R
import jp.velmero.feature.commons.splash.SplashActivity
import jp.velmero.feature.main.MainActivity
import jp.velmero.feature.verify.VerifyActivity
import org.json.JSONObject
import org.koin.android.ext.android.inject
import app.prefs.EncryptedPreferences

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Koin resolves each of these dependencies lazily on first access, so none is created until a
     * message or token arrives.
     */
    private val tokenStorage by inject<EncryptedPreferences>()
    private val pinpointManager by inject<PinpointManager>()
    private val loginState by inject<TokenRepository>()
    private val userRepository by inject<SessionContract>()

    companion object {
        // Data key whose presence makes onMessageReceived drop the message before any login or
        // user check.
        const val UNINSTALL_TRACKING = "af-uinstall-tracking"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.data.containsKey(UNINSTALL_TRACKING)) {
            return
        }
        val loginState: TokenRepository = this.loginState
        if (!loginState.isLoggedIn()) {
            return
        }
        val user = userRepository.getUser()

        // A null user, or a flag of 0 or any value other than 1, means no notification is shown.
        if (user?.receiveTransactionNotification == 1) {
            super.onMessageReceived(remoteMessage)
            val intent: Intent
            val jsonString = remoteMessage.data["pinpoint.jsonBody"]
            // A body that is not valid JSON makes the JSONObject constructor throw JSONException,
            // so nothing is posted.
            val jsonMessage = if (jsonString != null) { JSONObject(jsonString) } else null
            when {
                // Logged-in user: open the OTP screen when the payload carries one
                loginState.isLoggedIn() -> when {
                    // optString returns "" for a missing key, so this one test covers an absent or
                    // empty otp; e.g. {"otp":"123456"} opens VerifyActivity with the whole JSON
                    // text as verify_extra, while {"title":"Hi"} opens MainActivity.
                    jsonMessage != null && jsonMessage.optString("otp") != "" -> intent = Intent(this, VerifyActivity::class.java).putExtra("verify_extra", jsonString)
                    else -> intent = Intent(this, MainActivity::class.java)
                }
                else -> intent = Intent(this, SplashActivity::class.java)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // Boolean extra that the target activity receives whichever branch chose it.
            intent.putExtra("extra-has-notification", true)
            // FLAG_IMMUTABLE exists only from API 23, so older releases pass ONE_SHOT alone.
            // ONE_SHOT lets the intent fire a single time. The notification's own id is the request
            // code, so each notification keeps its own intent and extras.
            val notificationId = System.currentTimeMillis().toInt()
            // notificationId keeps only the low 32 bits of the millisecond clock, so it can be
            // negative; it is both this request code and the id later passed to notify.
            val pendingIntent = PendingIntent.getActivity(
                this,
                notificationId,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_ONE_SHOT)

            // The same channel id goes to the builder and to the channel created below; on Oreo
            // and later a notification whose channel does not exist is not shown.
            val channelId = getString(R.string.default_notification_channel_id)
            val channelName = getString(R.string.app_name)
            val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val data = remoteMessage.data
            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_splash_app)
                .setColor(ContextCompat.getColor(applicationContext, R.color.colorAccent))
                .setContentTitle(data["pinpoint.notification.title"] ?: "")
                .setContentText(data["pinpoint.notification.body"])
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

            val notificationManager: NotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel(channelId, channelName, importance)
                // Creating a channel whose id already exists does not change its importance, so
                // repeating this on every message keeps any importance the user has set.
                notificationManager.createNotificationChannel(channel)
            }

            notificationManager.notify(notificationId, notificationBuilder.build())
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Stores the new token in EncryptedPreferences together with the string KEY_DEVICE_TOKEN,
        // before either remote registration.
        tokenStorage.put(token, "KEY_DEVICE_TOKEN")
        val pinPointNotificationClient = pinpointManager.notificationClient
        // Pinpoint registration is skipped when the manager has no notification client.
        pinPointNotificationClient?.registerDeviceToken(token)
        val context: Context = getApplicationContext()
        // AppsFlyer receives the same token for uninstall tracking; the af-uinstall-tracking
        // messages it matches are filtered out in onMessageReceived.
        AppsFlyerLib.getInstance().updateServerUninstallToken(context, token)
    }
}
