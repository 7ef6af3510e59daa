/*
 * Robolectric tests of the app's Firebase messaging service, fed hand-built RemoteMessage data.
 * Pushes are passed straight to onMessageReceived on a freshly created service. The posted
 * notifications are then read back from the shadow NotificationManager, and the PendingIntents
 * they carry are inspected or fired. Transaction notices depend on the member's setting and on a
 * loaded profile, which memberWithProfile arranges through the settings tab. Code pushes must each
 * open the verify screen with their own code. A new device token must land in
 * EncryptedPreferences.
 */
package jp.velmero

import android.app.NotificationManager
import android.content.Context
import android.widget.TextView
import app.contracts.SessionContract
import app.contracts.TokenRepository
import app.prefs.EncryptedPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import jp.velmero.feature.commons.splash.SplashActivity
import jp.velmero.feature.main.MainActivity
import jp.velmero.feature.verify.VerifyActivity
import jp.velmero.notification.MyFirebaseMessagingService
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** Push messages (Firebase Cloud Messaging) handed to the app's messaging service, and its device token. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @After fun tearDown() = AppDriver.reset()

    /**
     * Each access builds and creates a new service instance.
     */
    private val service get() = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

    /**
     * Lists every notification posted so far through the shadow NotificationManager.
     */
    private fun posted() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** A transaction notice; its JSON body carries the transaction, no code. */
    private fun transactionPush() = RemoteMessage.Builder("velmero@fcm.googleapis.com").setData(
        mapOf("pinpoint.notification.title" to "Charge completed", "pinpoint.notification.body" to "5,000 yen was charged.",
            "pinpoint.jsonBody" to """{"amount":5000}""")
    ).build()

    /** A member whose profile the app has loaded (the settings tab loads it). */
    private fun memberWithProfile(transactionNotices: Boolean) {
        val member = AppDriver.server.state().memberOf(AppDriver.signIn())
        // The setting is changed on the server before the app loads the profile, so the loaded
        // profile carries it.
        AppDriver.server.state().setTransactionNotification(member, transactionNotices)
        val main = AppDriver.next(AppDriver.start(SplashActivity::class.java)) as MainActivity
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.tab_setting
        // Waits until the session holds a user, meaning the profile that decides whether notices
        // show has loaded.
        assertTrue(AppDriver.waitFor { GlobalContext.get().get<SessionContract>().getUser() != null })
    }

    /** Logged in with transaction notices on: the notice shows, and tapping it opens the main screen. */
    @Test fun transactionNoticeShownAndOpensMain() {
        memberWithProfile(transactionNotices = true)
        service.onMessageReceived(transactionPush())
        // single also fails if the push posted more than one notification.
        val notice = posted().single()
        assertEquals("Charge completed", notice.extras.getString("android.title"))
        // The shadow exposes the Intent stored inside the notification's PendingIntent without
        // sending it.
        val opens = shadowOf(notice.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
        assertTrue(opens.getBooleanExtra("extra-has-notification", false))
    }

    private fun codePush(otp: String) = RemoteMessage.Builder("velmero@fcm.googleapis.com").setData(mapOf(
        "pinpoint.notification.title" to "One-time code",
        "pinpoint.jsonBody" to """{"otp":"$otp","expiration_datetime":"${LocalDateTime.now().plusMinutes(5).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))}"}"""
    )).build()

    /** Of two code pushes, each notification opens the code screen with the code it carried. */
    @Test fun eachCodeNoticeOpensItsOwnCode() {
        memberWithProfile(transactionNotices = true)
        service.onMessageReceived(codePush("604331"))
        Thread.sleep(5)
        service.onMessageReceived(codePush("918275"))
        // Notifications are keyed by the otp inside each one's verify_extra JSON. If both carried
        // the same code, the map would hold one key and the next assertion would fail.
        val byCode = posted().associateBy { JSONObject(shadowOf(it.contentIntent).savedIntent.getStringExtra("verify_extra")!!).getString("otp") }
        assertEquals(setOf("604331", "918275"), byCode.keys)
        // Sends the second notification's PendingIntent, and the shadow application records the
        // activity it starts.
        byCode.getValue("918275").contentIntent.send()
        val opens = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(VerifyActivity::class.java.name, opens.component!!.className)
        // The verify screen is started with the exact intent the notification fired, so it shows
        // that notification's code.
        val verify = AppDriver.start(VerifyActivity::class.java, opens)
        assertEquals("918275", verify.findViewById<TextView>(R.id.verifyCode).text.toString())
    }

    /** Transaction notices off, or logged out: nothing shows. */
    @Test fun noticeDroppedWhenSettingOffOrLoggedOut() {
        memberWithProfile(transactionNotices = false)
        service.onMessageReceived(transactionPush())
        assertTrue(posted().isEmpty())
        // After logout the same transaction push must still post nothing.
        GlobalContext.get().get<TokenRepository>().logout()
        service.onMessageReceived(transactionPush())
        assertTrue(posted().isEmpty())
    }

    /** A new device token is stored where the socket's logout.required check reads it. */
    @Test fun newTokenStored() {
        AppDriver.start(SplashActivity::class.java)
        service.onNewToken("fcm-device-token-1")
        // Read back through EncryptedPreferences by type and key, the same store the test's own
        // KDoc says the socket check reads.
        assertEquals("fcm-device-token-1", GlobalContext.get().get<EncryptedPreferences>()[String::class.java, "KEY_DEVICE_TOKEN"])
    }
}
