/*
 * Drives the credit-card charge flow end to end under Robolectric. The member is signed in through
 * AppDriver, the splash's next intent builds MainActivity, and the home tab's credit tile opens
 * ChargeCreditActivity. The helpers run in this order: openCharge, then newCard for the amount and
 * the card form, then chargeNewCard for the two confirm dialogs, then browse for the 3-D Secure
 * page over HTTP. The tests read the default card's balance from the server's state and check that
 * it changes only after a passed one-time password. tearDown hands cleanup to AppDriver.reset.
 */
package jp.velmero

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import app.charge2.ChargeCreditCardCompleteFragment
import app.charge2.ChargeCreditFragment
import app.charge2.WebViewFragment
import app.databinding.FragmentChargeCreditBinding
import app.models.card.DepositMethod
import jp.velmero.feature.charge.credit_card.activities.ChargeCreditActivity
import jp.velmero.feature.charge.credit_card.activities.RegisterCreditCardActivity
import jp.velmero.feature.commons.splash.SplashActivity
import jp.velmero.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.CreditCardRoutes
import java.net.HttpURLConnection
import java.net.URL

/** The credit-card charge from the home tab's tile: a new card, its 3-D Secure page, the result. */
@RunWith(RobolectricTestRunner::class)
class CreditChargeTest {
    @After fun tearDown() = AppDriver.reset()

    /**
     * A getter, so each read calls server.state() again instead of keeping the first result.
     */
    private val state get() = AppDriver.server.state()
    /**
     * Set by openCharge; main, and the balance check after a charge, fail with an
     * uninitialized-property error if openCharge has not run first.
     */
    private lateinit var home: ActivityController<MainActivity>
    private val main get() = home.get()

    /** Signs in and opens the charge from the home tab's credit-card tile, its card list loaded. */
    private fun openCharge(): Pair<ChargeCreditActivity, FragmentChargeCreditBinding> {
        val splash = AppDriver.start(SplashActivity::class.java)
        var intent: Intent? = null
        // The splash chooses where to go, and its next started intent is captured so the main
        // screen is built from exactly that intent.
        assertTrue(AppDriver.waitFor { shadowOf(splash).nextStartedActivity?.also { intent = it } != null })
        home = Robolectric.buildActivity(MainActivity::class.java, intent).setup() // kept, to bring it back after the charge
        var tile: android.view.View? = null
        // The tile is found by its view tag, the credit-card deposit method; waitFor retries until
        // it is in the window's view tree.
        assertTrue("tile", AppDriver.waitFor { main.window.decorView.findViewWithTag<android.view.View>(DepositMethod.DEPOSIT_CREDIT_CARD)?.also { tile = it } != null })
        tile!!.performClick()
        // The cast fails the test if the screen started from the tile is not ChargeCreditActivity.
        val charge = AppDriver.next(main) as ChargeCreditActivity
        var list: ChargeCreditFragment? = null
        assertTrue(AppDriver.waitFor {
            list = charge.supportFragmentManager.fragments.filterIsInstance<ChargeCreditFragment>().firstOrNull()
            // Both the deposit limit and the card list must have arrived, because the amount check
            // and the saved cards rely on them once the form is used.
            list != null && charge.viewModel.depositLimit.value != null && charge.viewModel.creditCards.value != null
        })
        return charge to list!!.binding
    }

    /** Types [thousands] (the amount in thousands of yen) and taps Next, which opens the card form; fills and sends it. */
    private fun newCard(charge: ChargeCreditActivity, form: FragmentChargeCreditBinding, thousands: String, number: String): RegisterCreditCardActivity {
        form.inputChargeAmountView.findViewById<EditText>(R.id.edtBillingAmount).setText(thousands)
        // Next turns on only once the amount is accepted, so tapping it earlier would open
        // nothing.
        assertTrue("next on", AppDriver.waitFor { form.btnNext.isButtonSelected })
        // The field takes thousands of yen: "5" means 5,000 yen, and the label beside it supplies
        // the trailing 000.
        assertEquals("typed in thousands", "000", form.inputChargeAmountView.findViewById<TextView>(R.id.tvBillingAmountFormat).text.toString())
        assertTrue(AppDriver.tap(form.btnNext))
        var intent: Intent? = null
        // The card form is started for a result, so its intent is taken from the for-result queue
        // and then launched by hand.
        assertTrue("card form", AppDriver.waitFor { shadowOf(charge).nextStartedActivityForResult?.also { intent = it.intent } != null })
        val card = AppDriver.start(RegisterCreditCardActivity::class.java, intent)
        card.viewBinding.edtCardNumber.setText(number)
        card.viewBinding.edtCvvCode.setText("123")
        card.viewBinding.edtHolder.setText("TARO YAMADA")
        card.viewBinding.cbSaveCard.isChecked = true
        // The expiry picked last, on its month and year wheels: Register gets ready as after a typed field.
        assertTrue(AppDriver.tap(card.viewBinding.tvExpireDate))
        var picker: android.app.AlertDialog? = null
        // The picker is the AlertDialog owned by any dialog fragment of the card form; its wheels
        // are then collected by walking the dialog's view tree.
        assertTrue("expiry picker", AppDriver.waitFor { (card.supportFragmentManager.fragments.firstNotNullOfOrNull { (it as? androidx.fragment.app.DialogFragment)?.dialog } as? android.app.AlertDialog)?.also { picker = it } != null })
        val wheels = mutableListOf<android.widget.NumberPicker>()
        fun find(v: android.view.View) { if (v is android.widget.NumberPicker) wheels += v else if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i)) }
        find(picker!!.window!!.decorView)
        // The wheels are listed in the order find meets them, month first and then year; the text
        // these values give is checked against 12/30 below.
        wheels[0].value = 11
        wheels[1].value = 2030
        picker!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue("expiry", AppDriver.waitFor { card.viewBinding.tvExpireDate.text.toString() == "12/30" })
        // A condition that never holds makes this a plain pause of about 1.1 seconds before
        // Register is tapped; its result is ignored.
        AppDriver.waitFor(1_100) { false }
        assertTrue(AppDriver.tap(card.viewBinding.btnRegister))
        return card
    }

    private fun accept(activity: androidx.fragment.app.FragmentActivity) {
        var dialog: androidx.fragment.app.DialogFragment? = null
        assertTrue("confirm dialog", AppDriver.waitFor {
            // Only a dialog that is showing counts, so a dismissed fragment left in the manager is
            // skipped; tvAccept confirms the card, charge and delete dialogs alike.
            dialog = activity.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().firstOrNull { it.dialog?.isShowing == true }
            dialog != null
        })
        dialog!!.dialog!!.findViewById<android.view.View>(R.id.tvAccept).performClick()
    }

    /** The card form confirmed, its result back on the charge screen, the charge confirmed: the 3-D Secure page's address. */
    private fun chargeNewCard(charge: ChargeCreditActivity, card: RegisterCreditCardActivity): android.webkit.WebView {
        // Accepting the card form's dialog is expected to finish the card form with a result.
        accept(card)
        assertTrue(AppDriver.waitFor { card.isFinishing })
        // The card form was started by hand, not by the charge screen, so its result code and data
        // are delivered here as if returned by startActivityForResult.
        shadowOf(charge).receiveResult(Intent(charge, RegisterCreditCardActivity::class.java), shadowOf(card).resultCode, shadowOf(card).resultIntent)
        // This second dialog confirms the charge itself, after which the WebViewFragment appears
        // with the 3-D Secure page loaded.
        accept(charge)
        var web: WebViewFragment? = null
        assertTrue("3-D Secure page", AppDriver.waitFor { charge.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().firstOrNull()?.also { web = it } != null })
        return web!!.binding.webView
    }

    /** As the web view's browser would: opens [url] of the 3-D Secure site and, on a redirect, hands the address to the page's client. */
    private fun browse(webView: android.webkit.WebView, url: String): Int {
        // Redirects are not followed, so a 302 stays visible and its Location can reach the app's
        // client the way a browser navigation would.
        val http = URL(url).openConnection() as HttpURLConnection
        http.instanceFollowRedirects = false
        val status = http.responseCode
        // Only a 302 is passed on; a 200 means the page answered in place, for example after a
        // wrong password, and the app is told nothing.
        if (status == 302) {
            @Suppress("DEPRECATION")
            shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, http.getHeaderField("Location"))
        }
        return status
    }

    /** A new card (saved) charged 5,000 yen through 3-D Secure: the result screen, the balance on the main screen's card. */
    @Test fun newCardChargedThrough3dSecure() {
        val member = state.memberOf(AppDriver.signIn())
        val (charge, form) = openCharge()
        // Read after openCharge, so the later comparisons measure only this charge.
        val before = state.defaultCard(member).balance()
        // Past the deposit limit, Next stays off.
        form.inputChargeAmountView.findViewById<EditText>(R.id.edtBillingAmount).setText("999")
        // A 300 ms pause lets the amount check run before Next is read.
        AppDriver.waitFor(300) { false }
        assertFalse(form.btnNext.isButtonSelected)
        assertTrue(AppDriver.tap(form.btnNext))
        // peek reads the queue without taking the intent off it; the greyed button gets 500 ms to
        // open the card form, and the test fails if it does.
        assertFalse("greyed Next opened the card form", AppDriver.waitFor(500) { shadowOf(charge).peekNextStartedActivityForResult()?.intent?.component?.className == RegisterCreditCardActivity::class.java.name })
        val webView = chargeNewCard(charge, newCard(charge, form, "5", "4111 1111 1111 1111"))
        val page = shadowOf(webView).lastLoadedUrl
        // The expected password is looked up on the server by the loaded page's last path segment.
        val password = CreditCardRoutes.oneTimePassword(AppDriver.server, page.substringAfterLast('/'))
        // The wrong password always differs from the right one: 111111 if the right one is 000000,
        // else 000000. A wrong try answers 200 and leaves the balance unchanged.
        assertEquals(200, browse(webView, "$page/authenticate?otp=" + if (password == "000000") "111111" else "000000"))
        assertEquals(before, state.defaultCard(member).balance())
        // The right password redirects, and browse hands that address to the web view's client,
        // which brings up the result fragment.
        assertEquals(302, browse(webView, "$page/authenticate?otp=$password"))
        assertTrue("result", AppDriver.waitFor { charge.supportFragmentManager.fragments.any { it is ChargeCreditCardCompleteFragment } })
        assertEquals(charge.getString(R.string.text_register_credit_card_success), charge.findViewById<TextView>(R.id.tvStatus).text.toString())
        assertEquals(before + 5_000, state.defaultCard(member).balance())
        charge.findViewById<jp.velmero.core.widget.viewInApp.BottomButton>(R.id.btnConfirm).viewClick.performClick()
        assertTrue(AppDriver.waitFor { charge.isFinishing })
        // Pausing and resuming the kept main screen makes it show the balance again; with %,d a
        // balance of 16000 reads 16,000.
        home.pause().resume()
        assertTrue(AppDriver.waitFor { main.findViewById<TextView>(R.id.tvBalance).text.toString() == "%,d".format(before + 5_000) })
    }

    /** A card number the server refuses gets its message and no charge; 3-D Secure failed three times ends on the failure screen. */
    @Test fun refusedCardAndFailed3dSecure() {
        val member = state.memberOf(AppDriver.signIn())
        // A first start stores the channels the server lists; the credit tile is offered from the second start on.
        AppDriver.next(AppDriver.start(SplashActivity::class.java))
        assertTrue(AppDriver.waitFor { org.koin.core.context.GlobalContext.get().get<app.prefs2.PrefsStore>().get() != "" })
        val (charge, form) = openCharge()
        val before = state.defaultCard(member).balance()
        val refused = newCard(charge, form, "3", "4111 1111 1111 1112")
        assertTrue("refused", AppDriver.waitFor { AppDriver.dialogTexts(refused).any { it.contains("not a valid Visa or Mastercard") } })
        // The refused form is closed by hand so the next newCard opens a fresh one on the same
        // charge screen.
        refused.finish()
        val webView = chargeNewCard(charge, newCard(charge, form, "3", "5555 5555 5555 4444"))
        val page = shadowOf(webView).lastLoadedUrl
        val password = CreditCardRoutes.oneTimePassword(AppDriver.server, page.substringAfterLast('/'))
        val wrong = if (password == "000000") "111111" else "000000"
        // The first two wrong passwords each answer 200; the third redirects to the failure
        // result, and the balance stays where it was.
        assertEquals(200, browse(webView, "$page/authenticate?otp=$wrong"))
        assertEquals(200, browse(webView, "$page/authenticate?otp=$wrong"))
        assertEquals(302, browse(webView, "$page/authenticate?otp=$wrong"))
        assertTrue("result", AppDriver.waitFor { charge.supportFragmentManager.fragments.any { it is ChargeCreditCardCompleteFragment } })
        assertEquals(charge.getString(R.string.text_register_credit_card_fail), charge.findViewById<TextView>(R.id.tvStatus).text.toString())
        assertEquals(before, state.defaultCard(member).balance())
    }

    /** Of two saved cards, the first is deleted (its delete button, uncovered by a swipe); the other, picked, is charged 2,000 yen. */
    @Test fun savedCardDeletedOtherCharged() {
        val member = state.memberOf(AppDriver.signIn())
        CreditCardRoutes.saveCard(AppDriver.server, member, "4242424242424242", "1230", "TARO YAMADA")
        CreditCardRoutes.saveCard(AppDriver.server, member, "5555555555554444", "0631", "TARO YAMADA")
        val (charge, form) = openCharge()
        val before = state.defaultCard(member).balance()
        // findViewById returns the first match in the list's view tree, the first card's delete
        // view; clicking it directly skips the swipe.
        assertTrue(AppDriver.waitFor { form.rvCreditCards.findViewById<android.view.View>(R.id.viewDelete) != null })
        form.rvCreditCards.findViewById<android.view.View>(R.id.viewDelete)!!.performClick()
        accept(charge)
        // Both the server's count and the view model's list must reach one, so the card left is
        // the one charged next.
        assertTrue("deleted", AppDriver.waitFor { CreditCardRoutes.savedCards(AppDriver.server, member) == 1 && charge.viewModel.creditCards.value!!.size == 1 })
        form.inputChargeAmountView.findViewById<EditText>(R.id.edtBillingAmount)!!.setText("2")
        assertTrue("next on", AppDriver.waitFor { form.btnNext.isButtonSelected })
        // No card form opens here; the accept below confirms the charge straight away.
        form.btnNext.viewClick.performClick()
        accept(charge)
        var web: WebViewFragment? = null
        assertTrue("3-D Secure page", AppDriver.waitFor { charge.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().firstOrNull()?.also { web = it } != null })
        val webView = web!!.binding.webView
        val page = shadowOf(webView).lastLoadedUrl
        assertEquals(302, browse(webView, "$page/authenticate?otp=" + CreditCardRoutes.oneTimePassword(AppDriver.server, page.substringAfterLast('/'))))
        // No result screen is awaited in this test; the balance growing by 2,000 is the proof.
        assertTrue(AppDriver.waitFor { state.defaultCard(member).balance() == before + 2_000 })
    }
}
