package jp.velmero

import android.widget.TextView
import app.contracts.TokenRepository
import app.prefs.EncryptedPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.velmero.feature.commons.introduce.IntroduceActivity
import jp.velmero.feature.commons.splash.SplashActivity
import jp.velmero.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Events the socket server sends while the app runs (BaseActivity's socket, connected with the session token). */
@RunWith(RobolectricTestRunner::class)
class EventsTest {
    @After fun tearDown() = AppDriver.reset()

    /** The main screen, its socket connected to the socket server replacement under the member's token. */
    private fun openMain(member: Long): MainActivity {
        val main = AppDriver.next(AppDriver.start(SplashActivity::class.java)) as MainActivity
        assertTrue(AppDriver.waitFor { main.findViewById<TextView>(R.id.tvBalance).text.toString() == "11,000" })
        assertTrue("socket connected", AppDriver.waitFor { AppDriver.socketServer.sockets(member) >= 2 })
        return main
    }

    /** phone_number.updated (require_logout 1): the member is logged out to the intro screen. */
    @Test fun phoneNumberUpdatedLogsOut() {
        val member = AppDriver.server.state().memberOf(AppDriver.signIn())
        val main = openMain(member)
        AppDriver.socketServer.phoneNumberUpdated(member)
        val intro = AppDriver.next(main)
        assertTrue("intro expected, got $intro", intro is IntroduceActivity)
        assertFalse(GlobalContext.get().get<TokenRepository>().hasValidToken())
    }

    /** logout.required naming another device leaves this one logged in; naming this device's push token logs it out. */
    @Test fun logoutRequiredForThisDeviceOnly() {
        val member = AppDriver.server.state().memberOf(AppDriver.signIn())
        GlobalContext.get().get<EncryptedPreferences>().put("device-token-1", "KEY_DEVICE_TOKEN")
        val main = openMain(member)
        AppDriver.socketServer.logoutRequired(member, listOf("device-token-2"))
        AppDriver.waitFor(1_500) { false }
        assertNull(shadowOf(main).nextStartedActivity)
        assertTrue(GlobalContext.get().get<TokenRepository>().hasValidToken())

        AppDriver.socketServer.logoutRequired(member, listOf("device-token-2", "device-token-1"))
        val intro = AppDriver.next(main)
        assertTrue("intro expected, got $intro", intro is IntroduceActivity)
        assertFalse(GlobalContext.get().get<TokenRepository>().hasValidToken())
        val message = intro!!.getString(R.string.text_content_logout_success_same_account)
        val shown = { AppDriver.dialogTexts(intro as IntroduceActivity) }
        assertTrue(shown().toString(), AppDriver.waitFor { shown().contains(message) })
    }

    /** notification.sent with a new notice: the main screen's notices tab badge shows one more unread notice. */
    @Test fun notificationSentRaisesNoticeBadge() {
        val member = AppDriver.server.state().memberOf(AppDriver.signIn())
        val main = openMain(member)
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        val badge = { tabs.getBadge(R.id.tab_notification)?.takeIf { it.isVisible }?.number ?: 0 }
        val unread = AppDriver.server.state().unreadNoticeCount(member)
        assertTrue("badge ${badge()}, unread $unread", AppDriver.waitFor { badge() == unread })
        AppDriver.socketServer.noticeSent(member, "新しいお知らせ", "お知らせが届きました。")
        assertTrue("badge ${badge()}", AppDriver.waitFor { badge() == unread + 1 })
    }
}
