/*
 * Checks that the campaign banner on the notices tab opens the campaign card flow only while the
 * server replacement holds a campaign. Each test sets the campaign first, then notices() signs in,
 * adds the campaign's card design, starts the app from the splash screen and switches to the
 * notices tab. The test then calls the tab's banner handler directly and checks which screen, if
 * any, starts. Cleanup after each test is left to AppDriver.reset().
 */
package jp.velmero

import android.widget.TextView
import app.dorvotor.ConfirmDorvoTorTypeFragment
import app.issuance.NotificationFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.velmero.core.data.models.BannerModel
import jp.velmero.feature.card.seven_bank_campaign.DorvoTorActivity
import jp.velmero.feature.commons.splash.SplashActivity
import jp.velmero.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.State

/** The Seven Bank campaign banner on the notices tab opens the campaign card's first step. */
@RunWith(RobolectricTestRunner::class)
class CampaignCardTest {
    @After fun tearDown() = AppDriver.reset()

    private val state get() = AppDriver.server.state()
    /**
     * The banner is built by hand rather than read from the tab's list, so both tests tap the same
     * link whatever the tab loaded.
     */
    private val banner = BannerModel(1, "velmero://torvatix/cp01", null)

    private fun notices(): Pair<MainActivity, NotificationFragment> {
        AppDriver.signIn()
        // This design's code equals the third argument the tests pass to setCampaign, so the
        // campaign points at a design the server knows.
        state.addCardDesign(State.CardDesign("00202350", State.CARD_REAL, "セブン銀行", "セブン銀行キャンペーン",
            "キャンペーン限定デザインです。", "セブン銀行", "0", "キャンペーンデザイン", null, "00202350"))
        val main = AppDriver.next(AppDriver.start(SplashActivity::class.java)) as MainActivity
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.tab_notification
        var tab: NotificationFragment? = null
        // The lambda reassigns tab on each poll, and the wait ends only once the fragment is
        // attached and has created its view, so the caller can use it at once.
        assertTrue(AppDriver.waitFor { tab = main.supportFragmentManager.fragments.firstOrNull { it is NotificationFragment } as NotificationFragment?; tab?.view != null })
        return main to tab!!
    }

    @Test fun campaignBannerOpensTheCardTypeStep() {
        state.setCampaign("cp01.png", State.CARD_REAL, "00202350", "キャンペーンの詳細はこちら", "http://127.0.0.1:18080/pages/campaign")
        val (main, tab) = notices()
        tab.onBannerClick(banner)
        val campaign = AppDriver.next(main)
        assertTrue("campaign card expected, got $campaign", campaign is DorvoTorActivity)
        campaign as DorvoTorActivity
        assertTrue(AppDriver.waitFor { campaign.supportFragmentManager.fragments.any { it is ConfirmDorvoTorTypeFragment && it.view != null } })
        val link = campaign.findViewById<TextView>(R.id.tvShowLinkUrlSelectCard)
        assertTrue(link.text.toString(), AppDriver.waitFor { link.text.toString() == "キャンペーンの詳細はこちら" })
    }

    /** The campaign has ended since the banner was shown: the banner opens nothing. */
    @Test fun endedCampaignOpensNothing() {
        state.setCampaign(null, null, null, null, null)
        val (main, tab) = notices()
        tab.onBannerClick(banner)
        // With nothing positive to await, a fixed two seconds passes, so a start that comes late
        // is still caught by the check below.
        AppDriver.waitFor(2_000) { false }
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
