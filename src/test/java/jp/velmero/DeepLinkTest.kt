package jp.velmero

import android.content.Intent
import android.net.Uri
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import jp.velmero.feature.charge.gift_code.ChargeGiftCodeActivity
import jp.velmero.feature.commons.splash.SplashActivity
import jp.velmero.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The gift-code link (https://deeplink.example/giftcode) opening the app from the launcher's splash. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    @After fun tearDown() = AppDriver.reset()

    /** The intent a Firebase Dynamic Link opens the app with: the link as data, its resolved deep link as the SDK's extra. */
    private fun giftCodeLink(): Intent {
        val link = "https://deeplink.example/giftcode"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val data = DynamicLinkData(link, link, 0, System.currentTimeMillis(), null, null)
        SafeParcelableSerializer.serializeToIntentExtra(data, intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
        return intent
    }

    /** A member's link: the main screen starts with the gift-code screen above it, and the splash closes. */
    @Test fun giftCodeLinkOpensGiftCodeAboveMain() {
        AppDriver.signIn()
        AppDriver.server.state().setChargeMaintenance("ultra_charge_giftcode", false, null)
        val splash = AppDriver.start(SplashActivity::class.java, giftCodeLink())
        assertTrue(AppDriver.waitFor { splash.isFinishing })
        // Started together, most recent first: the gift-code screen above the main screen.
        val started = generateSequence { shadowOf(splash).nextStartedActivity }.toList()
        assertEquals(listOf(ChargeGiftCodeActivity::class.java.name, MainActivity::class.java.name), started.map { it.component!!.className })
        assertTrue(AppDriver.start(ChargeGiftCodeActivity::class.java, started[0]) is ChargeGiftCodeActivity)
    }

    /** While gift-code charges are in maintenance, the link shows the server's notice and opens nothing. */
    @Test fun giftCodeLinkDuringMaintenanceShowsNotice() {
        AppDriver.signIn()
        AppDriver.server.state().setChargeMaintenance("ultra_charge_giftcode", true, "Gift codes are under maintenance.")
        val splash = AppDriver.start(SplashActivity::class.java, giftCodeLink())
        assertTrue(AppDriver.dialogTexts(splash).toString(), AppDriver.waitFor { AppDriver.dialogTexts(splash).contains("Gift codes are under maintenance.") })
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
