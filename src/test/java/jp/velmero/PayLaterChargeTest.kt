/*
 * Robolectric test of a pay-later charge application, run against the fake server state.
 * openCharge goes from splash to main and clicks the home tile tagged with DEPOSIT_MIRAI.
 * toSmsCode walks the description, terms and phone number screens until the server has issued an
 * SMS code. The tap extension waits for a BottomButton to show, and optionally to be selected,
 * before clicking its inner view. The two tests then either enter the server's code and charge the
 * offered maximum, or enter a different code and expect a refusal.
 */
package jp.velmero

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.card.top.CardFragment
import app.models.card.DepositMethod
import jp.velmero.core.widget.viewInApp.BottomButton
import jp.velmero.feature.charge.bratenex.BratenexChargeActivity
import jp.velmero.feature.charge.bratenex.widget.ChargeAmountInputView
import jp.velmero.feature.commons.splash.SplashActivity
import jp.velmero.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** From the home tile a member applies for a pay-later charge, confirming the phone number with an SMS code. */
@RunWith(RobolectricTestRunner::class)
class PayLaterChargeTest {
    @After fun tearDown() = AppDriver.reset()

    /**
     * A getter, so every use reads the current state from AppDriver rather than one captured at
     * construction.
     */
    private val state get() = AppDriver.server.state()

    /** A view of [root]'s tree whose tag is [tag]. */
    private fun withTag(root: View, tag: Any): View? {
        // Tags are compared with ==, so an enum tag matches by equality.
        if (root.tag == tag) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) withTag(root.getChildAt(i), tag)?.let { return it }
        return null
    }

    /** From the launcher to the main screen, then the home's pay-later charge tile. */
    private fun openCharge(): BratenexChargeActivity {
        val main = AppDriver.next(AppDriver.start(SplashActivity::class.java)) as MainActivity
        val home = main.supportFragmentManager.fragments.first { it is CardFragment } as CardFragment
        var tile: View? = null
        assertTrue("pay-later tile", AppDriver.waitFor {
            tile = withTag(main.window.decorView, DepositMethod.DEPOSIT_MIRAI)
            // The tile alone is not enough. The test also waits until the home view model has
            // koUser loaded and koUserStream false before clicking.
            tile != null && home.viewModel.koUserStream.value == false && home.viewModel.koUser.value != null
        })
        tile!!.performClick()
        return AppDriver.next(main) as BratenexChargeActivity
    }

    /**
     * With ready set, the button must also report isButtonSelected; ready = false accepts any
     * shown button.
     */
    private fun BratenexChargeActivity.tap(buttonId: Int, ready: Boolean = true) {
        var button: BottomButton? = null
        assertTrue("button ${resources.getResourceEntryName(buttonId)}", AppDriver.waitFor {
            button = findViewById(buttonId)
            button?.isShown == true && (!ready || button!!.isButtonSelected)
        })
        // The click listener is on the button's viewClick child, not on the BottomButton itself.
        button!!.viewClick.performClick()
    }

    /** Up to the SMS code screen: description, terms agreed, phone number confirmed, code sent. */
    private fun toSmsCode(member: Long): BratenexChargeActivity {
        val charge = openCharge()
        assertTrue(AppDriver.waitFor { charge.viewModel.canProceed.value })
        // This button is tapped without waiting for it to be selected.
        charge.tap(R.id.btnProceedToApplication, ready = false)
        charge.tap(R.id.btnAgreeTerms)
        val phone = state.profile(member).phoneNumber()
        // The shown number must equal the server profile's, so the confirmation step has loaded
        // before the code is requested.
        assertTrue(AppDriver.waitFor { charge.findViewById<TextView>(R.id.phoneNumberTextView)?.text?.toString() == phone })
        charge.tap(R.id.btnSendCode)
        // Waits for both a code on the server and the code field on screen, since the next steps
        // need each.
        assertTrue("code sent", AppDriver.waitFor { state.miraiCode(member) != null && charge.findViewById<View>(R.id.editText)?.isShown == true })
        return charge
    }

    @Test fun applyingRaisesTheBalance() {
        val member = state.memberOf(AppDriver.signIn())
        val before = state.defaultCard(member).balance()
        val charge = toSmsCode(member)
        // Enters the code the server issued, which the server accepts.
        charge.findViewById<EditText>(R.id.editText).setText(state.miraiCode(member))
        charge.tap(R.id.submitButton)
        assertTrue("amount input", AppDriver.waitFor { charge.findViewById<View>(R.id.chargeAmountEditText)?.isShown == true })
        AppDriver.waitFor(1000) { false }
        // The most the server offers, in thousands: with its fee it must fit the 30,000 yen limit on what is owed.
        val input = charge.findViewById<ChargeAmountInputView>(R.id.chargeAmountInputView)
        // depositLimit stays 0 until the server's offer arrives, so the amount is entered only
        // after that.
        assertTrue(AppDriver.waitFor { input.depositLimit > 0 })
        // Integer division drops any remainder. A limit of 29,000 yields "29", which matches the
        // 29,000 credited below.
        charge.findViewById<EditText>(R.id.chargeAmountEditText).setText("${input.depositLimit / 1000}")
        charge.tap(R.id.btnNext)
        // 29,000 charged plus a 550 fee gives the total of 29,550 shown here and owed afterwards.
        assertTrue(AppDriver.waitFor { charge.findViewById<TextView>(R.id.totalAmountTextView)?.text?.toString() == "¥29,550" })
        charge.tap(R.id.btnCharge, ready = false)
        var accept: View? = null
        assertTrue("confirm dialog", AppDriver.waitFor {
            // The newest dialog still showing is taken, so an older dialog's accept button is not
            // clicked.
            accept = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.findViewById(R.id.tvAccept)
            accept != null
        })
        accept!!.performClick()
        assertTrue("completed", AppDriver.waitFor {
            charge.findViewById<TextView>(R.id.messageTextView)?.text?.toString() == charge.getString(R.string.text_bratenex_application_completed_title_ok)
        })
        assertEquals(before + 29_000, state.defaultCard(member).balance())
        // What is owed includes the fee, while the balance rose by the charge alone.
        assertEquals(29_550, state.miraiOwed(member))
    }

    /** A wrong SMS code is refused with the server's message, and the screen stays on the code. */
    @Test fun wrongSmsCodeIsRefused() {
        val member = state.memberOf(AppDriver.signIn())
        val charge = toSmsCode(member)
        // Picks whichever of two fixed codes differs from the issued one, so the entry is always
        // wrong.
        val wrong = if (state.miraiCode(member) == "000000") "111111" else "000000"
        charge.findViewById<EditText>(R.id.editText).setText(wrong)
        charge.tap(R.id.submitButton)
        assertTrue(AppDriver.waitFor { AppDriver.dialogTexts(charge).any { it.contains("incorrect") } })
        assertTrue(charge.findViewById<View>(R.id.editText).isShown)
        // Nothing is owed, so the refused code created no charge.
        assertEquals(0, state.miraiOwed(member))
    }
}
