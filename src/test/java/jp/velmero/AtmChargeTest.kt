package jp.velmero

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import app.models.card.DepositMethod
import jp.velmero.feature.charge.obvotra.ChargeObvoTraActivity
import jp.velmero.feature.commons.splash.SplashActivity
import jp.velmero.feature.main.MainActivity
import jp.velmero.scanqrcode.ScanObvoTraActivity
import obvotra.ObvoTraFinishFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A charge at a Seven Bank ATM, opened from the home tab's tile, against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class AtmChargeTest {
    @After fun tearDown() = AppDriver.reset()

    private val state get() = AppDriver.server.state()

    /** Taps scan and hands back [qr] as the scanner would (result 101, "extra-code"). */
    private fun scan(atm: ChargeObvoTraActivity, qr: String) {
        // Taps within a second of the last are dropped (throttleFirst on the main thread's scheduler, whose timer runs
        // on the main looper's clock): move that clock past the second, whatever real time the machine took.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100))
        atm.viewBinding.btScanQRCode.viewClick.performClick()
        var intent: Intent? = null
        // Robolectric also lists plain starts (this screen's own, request code -1) among those for a result: skip them.
        assertTrue("scanner", AppDriver.waitFor {
            generateSequence { shadowOf(atm).nextStartedActivityForResult }.firstOrNull { it.requestCode == 100 }?.also { intent = it.intent } != null
        })
        assertEquals(ScanObvoTraActivity::class.java.name, intent!!.component!!.className)
        shadowOf(atm).receiveResult(intent, 101, Intent().putExtra("extra-code", qr))
    }

    /** The ATM's QR, scanned, charges the amount put in at the ATM and the finish screen shows; a bad QR is refused. */
    @Test fun scannedAtmQrCharges() {
        val member = state.memberOf(AppDriver.signIn())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val main = AppDriver.next(AppDriver.start(SplashActivity::class.java)) as MainActivity
        var tile: View? = null
        assertTrue("tile", AppDriver.waitFor { main.window.decorView.findViewWithTag<View>(DepositMethod.DEPOSIT_SEVEN_BANK)?.also { tile = it } != null })
        tile!!.performClick()
        val atm = AppDriver.next(main) as ChargeObvoTraActivity
        assertTrue(AppDriver.waitFor { atm.viewModel.depositLimit.value != null })
        val before = state.defaultCard(member).balance()
        // A QR of the wrong length: the invalid-QR message, nothing charged.
        scan(atm, "12345")
        assertTrue("invalid QR", AppDriver.waitFor { AppDriver.dialogTexts(atm).any { it == atm.getString(R.string.msg_error_qr_code_seven_bank_not_valid) } })
        // An unknown QR of the right length: refused by the server.
        scan(atm, "9".repeat(23))
        assertTrue("refused", AppDriver.waitFor { atm.viewModel.apiErrors.value != null })
        assertEquals(before, state.defaultCard(member).balance())
        // The ATM's QR for 10,000 yen.
        scan(atm, state.atmQr(10_000))
        assertTrue("charged", AppDriver.waitFor { state.defaultCard(member).balance() == before + 10_000 })
        assertTrue("finish", AppDriver.waitFor { atm.supportFragmentManager.fragments.any { it is ObvoTraFinishFragment } })
        assertEquals("58091", atm.findViewById<android.widget.TextView>(R.id.tvCompanyNumber)!!.text.toString())
    }
}
