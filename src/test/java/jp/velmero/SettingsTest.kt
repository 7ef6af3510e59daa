/*
 * Covers the settings tab. openSettingsTab launches from the splash into MainActivity and switches
 * the bottom navigation to settings. confirmLogout drives the log-out dialog. One test opens the
 * FAQ in the web view and fetches the page it loaded from the test server before logging out; the
 * other ends the session on the server first. Both expect IntroduceActivity next and no valid
 * token left in the TokenRepository from the Koin context.
 */
package jp.velmero

import android.webkit.WebView
import app.contracts.TokenRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.velmero.NoticesTest.Companion.dialogTexts
import jp.velmero.NoticesTest.Companion.dialogView
import jp.velmero.feature.commons.introduce.IntroduceActivity
import jp.velmero.feature.commons.splash.SplashActivity
import jp.velmero.feature.main.MainActivity
import jp.velmero.library.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @After fun tearDown() = AppDriver.reset()

    /** The FAQ row opens the help page; log out ends the session on the server and here, and leads to the intro. */
    @Test fun helpPageThenLogOut() {
        val token = AppDriver.signIn()
        val main = openSettingsTab()

        main.findViewById<android.view.View>(R.id.stFaq).performClick()
        val faq = AppDriver.next(main)
        assertTrue("web view expected, got $faq", faq is WebViewActivity)
        // The page address travels in the EXTRA_ARGS bundle under extra-url and must equal the FAQ
        // url resource.
        assertEquals(main.getString(R.string.text_url_faq), faq!!.intent.getBundleExtra("EXTRA_ARGS")!!.getString("extra-url"))
        val page = AppDriver.describe(faq)
        assertTrue(page.toString(), page.any { it.contains(main.getString(R.string.text_url_faq_title)) })
        // The web view loads the help page the server replacement serves, with its title (the test server's port).
        val url = shadowOf(faq.findViewById<WebView>(R.id.webView)).lastLoadedUrl.replace(":18080/", ":${AppDriver.server.port()}/")
        // If the fetch throws, html falls back to the url itself, so the assertion below fails
        // with the url as its message.
        val html = runCatching { URL(url).readText() }.getOrDefault(url)
        assertTrue(html, html.contains("<title>${main.getString(R.string.text_url_faq_title)}</title>"))

        confirmLogout(main)
        val intro = AppDriver.next(main)
        assertTrue("intro expected, got $intro", intro is IntroduceActivity)
        // memberOf gives null for the token once the server has ended that session.
        assertNull(AppDriver.server.state().memberOf(token))
        assertFalse(GlobalContext.get().get<TokenRepository>().hasValidToken())
        val success = intro!!.getString(R.string.text_content_logout_success)
        assertTrue(dialogTexts(intro).toString(), AppDriver.waitFor { dialogTexts(intro).contains(success) })
    }

    /** Log out after the server already ended the session (logged out elsewhere): refused, yet the app ends it here too. */
    @Test fun logOutOfAnEndedSessionStillLeadsToIntro() {
        val token = AppDriver.signIn()
        val main = openSettingsTab()
        // The session is ended on the server first, so the app's own log-out request is turned
        // down.
        AppDriver.server.state().logout(token, null)

        confirmLogout(main)
        val intro = AppDriver.next(main)
        assertTrue("intro expected, got $intro", intro is IntroduceActivity)
        assertFalse(GlobalContext.get().get<TokenRepository>().hasValidToken())
    }

    private fun openSettingsTab(): MainActivity {
        val main = AppDriver.next(AppDriver.start(SplashActivity::class.java)) as MainActivity
        // Setting selectedItemId switches tabs as a tap would; the wait below holds until the
        // log-out row is shown.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.tab_setting
        assertTrue(AppDriver.waitFor { main.findViewById<android.view.View>(R.id.stLogout).isShown })
        return main
    }

    /** Taps "Log out" and the dialog's log-out button. */
    private fun confirmLogout(main: MainActivity) {
        main.findViewById<android.view.View>(R.id.stLogout).performClick()
        val title = main.getString(R.string.text_title_logout)
        assertTrue(dialogTexts(main).toString(), AppDriver.waitFor { dialogTexts(main).contains(title) })
        // Dialog lookups go by title text, so the accept button pressed belongs to the log-out
        // dialog.
        dialogView(main, title, R.id.tvAccept)!!.performClick()
    }
}
