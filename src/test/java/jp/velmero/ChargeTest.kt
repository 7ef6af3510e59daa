/*
 * Charges a member's default card through the home tab's charge tiles and checks the server's
 * balance and orders. Gift codes are typed or returned by the scanner and must charge only once;
 * Pay-easy gives numbers to pay with, which the server's payOrder turns into a balance, or which
 * are cancelled and dropped. Each test starts from openCharge, which signs in, opens the main
 * screen and taps the tile whose view tag is the DepositMethod.
 */
package jp.velmero

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import app.charge.payment.PayEasyConfirmFragment
import app.charge.payment.PayEasyInputFragment
import app.dialog.ConfirmDialogFragment
import databinding.PayEasyInputBinding
import jp.velmero.feature.charge.payeasy.ChargePayeasyActivity
import android.widget.TextView
import app.models.card.DepositMethod
import jp.velmero.core.widget.viewInApp.BottomButton
import jp.velmero.feature.charge.gift_code.ChargeGiftCodeActivity
import jp.velmero.feature.commons.splash.SplashActivity
import jp.velmero.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import jp.velmero.scanqrcode.ScanActivity

/** Charges opened from the home tab's charge tiles, against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class ChargeTest {
    @After fun tearDown() = AppDriver.reset()

    /**
     * Read anew on every use rather than held, so it always follows AppDriver.server.
     */
    private val state get() = AppDriver.server.state()

    /** Signs in, opens the main screen and taps the home tab's charge tile of [method]. */
    private fun openCharge(method: DepositMethod): Pair<Long, Activity> {
        val member = state.memberOf(AppDriver.signIn())
        val main = AppDriver.next(AppDriver.start(SplashActivity::class.java)) as MainActivity
        var tile: View? = null
        // The tile is looked up by tag anywhere in the window, so its place in the layout does not
        // matter.
        assertTrue("tile $method", AppDriver.waitFor { main.window.decorView.findViewWithTag<View>(method)?.also { tile = it } != null })
        tile!!.performClick()
        return member to AppDriver.next(main)!!
    }

    private fun balance(member: Long) = state.defaultCard(member).balance()

    private fun click(button: BottomButton) {
        // Waits for the button to look enabled before tapping, and asserts the tap went through.
        assertTrue("button enabled", AppDriver.waitFor { button.isButtonSelected })
        assertTrue(AppDriver.tap(button))
    }

    /** A gift code typed charges its amount once; typing it again is refused with the failure dialog. */
    @Test fun giftCodeChargesOnce() {
        val code = AppDriver.server.state().issueGiftCode(3_000)
        val (member, screen) = openCharge(DepositMethod.DEPOSIT_GIFT_CODE)
        val gift = screen as ChargeGiftCodeActivity
        val before = balance(member)
        gift.viewBinding.passCodeInput.setText(code)
        click(gift.viewBinding.continueButton)
        // Either the success dialog with the amount or the raised balance ends the wait; the next
        // line then requires the balance itself to have risen by 3,000.
        assertTrue(AppDriver.waitFor { AppDriver.dialogTexts(gift).any { it.contains("3,000") } || balance(member) == before + 3_000 })
        assertEquals(before + 3_000, balance(member))
        // Kept so the failure check can tell a new dialog from this success one.
        val shownDialog = ShadowDialog.getLatestDialog()
        // The same code again: refused, the balance stays.
        val again = AppDriver.start(ChargeGiftCodeActivity::class.java)
        again.viewBinding.passCodeInput.setText(code)
        click(again.viewBinding.continueButton)
        // A new showing dialog with a confirm button is the failure dialog; the balance must still
        // be before plus 3,000.
        assertTrue("failure dialog", AppDriver.waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(R.id.btnConfirm) != null && it !== shownDialog } == true })
        assertEquals(before + 3_000, balance(member))
    }

    /** The scanner hands over the decoded text (result 101, "extra-code"), which is charged at once. */
    @Test fun scannedGiftCodeCharges() {
        val code = AppDriver.server.state().issueGiftCode(1_000)
        val (member, screen) = openCharge(DepositMethod.DEPOSIT_GIFT_CODE)
        val before = balance(member)
        // Camera permission is granted before the logo tap that opens the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        (screen as ChargeGiftCodeActivity).viewBinding.logoImage.performClick()
        var scan: Intent? = null
        assertTrue("scanner", AppDriver.waitFor { shadowOf(screen).nextStartedActivityForResult?.intent?.also { scan = it } != null })
        assertEquals(ScanActivity::class.java.name, scan!!.component!!.className)
        // Hands back result code 101 with the code under "extra-code"; the balance rises by 1,000
        // without any further tap.
        shadowOf(screen).receiveResult(scan, 101, Intent().putExtra("extra-code", code))
        assertTrue(AppDriver.waitFor { balance(member) == before + 1_000 })
        assertEquals(code, (screen as ChargeGiftCodeActivity).viewBinding.passCodeInput.text.toString())
    }

    /** Taps the accept button of the confirm dialog [activity] shows. */
    private fun accept(activity: androidx.fragment.app.FragmentActivity) {
        var dialog: ConfirmDialogFragment? = null
        assertTrue("confirm dialog", AppDriver.waitFor {
            // Only a ConfirmDialogFragment whose dialog is showing counts, so a dismissed one left
            // in the manager is ignored.
            dialog = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().firstOrNull { it.dialog?.isShowing == true }
            dialog != null
        })
        dialog!!.dialog!!.findViewById<View>(R.id.tvAccept).performClick()
    }

    /**
     * An amount past the Pay-easy deposit limit leaves Next off; a charge within it gives the numbers to pay
     * with, and once the bank reports it paid the amount is on the card. A second one is cancelled.
     */
    @Test fun payEasyNumberThenPaidOrCancelled() {
        val (member, screen) = openCharge(DepositMethod.DEPOSIT_PAY_EASY)
        val payeasy = screen as ChargePayeasyActivity
        var input: PayEasyInputFragment? = null
        // Waits for both the input fragment and the loaded deposit limit, since Next is judged
        // against that limit.
        assertTrue(AppDriver.waitFor { payeasy.supportFragmentManager.fragments.filterIsInstance<PayEasyInputFragment>().firstOrNull()?.also { input = it } != null && payeasy.viewModel.depositLimit.value != null })
        val form = input!!.binding!! as PayEasyInputBinding
        val amount = form.inputChargeAmountView.findViewById<EditText>(R.id.edtBillingAmount)
        val limit = state.depositLimit(member, "payeasy")
        assertEquals(limit, payeasy.viewModel.depositLimit.value!!.payeasy)
        // limit / 100 + 1 hundreds is always above the limit: for a limit of 100,050 yen it gives
        // 1,001, that is 100,100 yen.
        amount.setText((limit / 100 + 1).toString()) // typed in hundreds of yen
        AppDriver.waitFor(500) { false }
        assertFalse("past the limit", form.btnNext.isButtonSelected)
        assertTrue(AppDriver.tap(form.btnNext))
        // With no dialog within 500 ms, waitFor returns false, proving the greyed Next opened
        // nothing.
        assertFalse("greyed Next opened the confirmation", AppDriver.waitFor(500) { AppDriver.dialogTexts(payeasy).isNotEmpty() })
        val before = balance(member)
        // 50 hundreds is 5,000 yen, the rise checked after payment.
        amount.setText("50")
        click(form.btnNext)
        accept(payeasy)
        var confirm: PayEasyConfirmFragment? = null
        assertTrue("numbers shown", AppDriver.waitFor { payeasy.supportFragmentManager.fragments.filterIsInstance<PayEasyConfirmFragment>().firstOrNull()?.also { confirm = it } != null })
        // single() fails unless exactly one pending deposit exists; its cust_id is what the
        // confirmation screen's footer must show.
        val order = state.pendingGmoDeposits(member).single()
        assertEquals(order["cust_id"], confirm!!.chargeViewBinding.footerText.text.toString())
        // Showing the numbers does not charge; only payOrder, standing in for the bank's report,
        // adds the 5,000.
        assertEquals(before, balance(member))
        assertTrue(state.payOrder(order["id"] as String))
        assertEquals(before + 5_000, balance(member))
        // A second number, cancelled from its screen: the server drops it.
        payeasy.onBackPressed()
        AppDriver.waitFor(500) { false }
        val again = AppDriver.start(ChargePayeasyActivity::class.java)
        assertTrue(AppDriver.waitFor { again.supportFragmentManager.fragments.filterIsInstance<PayEasyInputFragment>().firstOrNull()?.also { input = it } != null && again.viewModel.depositLimit.value != null })
        val form2 = input!!.binding!! as PayEasyInputBinding
        form2.inputChargeAmountView.findViewById<EditText>(R.id.edtBillingAmount).setText("20")
        click(form2.btnNext)
        accept(again)
        assertTrue(AppDriver.waitFor { again.supportFragmentManager.fragments.filterIsInstance<PayEasyConfirmFragment>().firstOrNull()?.also { confirm = it } != null })
        // Exactly one order is on the server while the second number is open, and none once it is
        // cancelled.
        assertEquals(1, state.orders(member).size)
        // The footer label starts the cancellation, confirmed through the same accept dialog; the
        // balance keeps the earlier 5,000.
        confirm!!.chargeViewBinding.footerLabel.performClick()
        accept(again)
        assertTrue("cancelled", AppDriver.waitFor { state.orders(member).isEmpty() })
        assertEquals(before + 5_000, balance(member))
    }

}
