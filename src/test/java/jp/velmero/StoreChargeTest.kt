/*
 * Tests the convenience-store charge. openAmount signs in, builds MainActivity from the splash's
 * intent, taps the store tile and picks Lawson to reach the amount step. It returns the member,
 * the ChargeStoreActivity and the amount form's binding. charge types an amount, confirms it
 * through accept and waits for ChargeByStoreSuccessFragment, whose views carry the payment
 * details. The server state is then checked for the pending order, its payment or cancellation,
 * and the card balance.
 */
package jp.velmero

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.dialog.ConfirmDialogFragment
import app.models.card.DepositMethod
import databinding.ChargeStoreFragmentBinding
import jp.velmero.core.widget.viewInApp.BottomButton
import jp.velmero.feature.charge.store.ChargeStoreActivity
import jp.velmero.feature.charge.store.fragment.ChargeByStoreFragment
import jp.velmero.feature.charge.store.fragment.ChargeByStoreSuccessFragment
import jp.velmero.feature.charge.store.fragment.SelectStoreFragment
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
import storebinding.FragmentSelectStoreBinding

/** A charge at a convenience store, from the home tab's convenience-store tile, against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class StoreChargeTest {
    @After fun tearDown() = AppDriver.reset()

    private val state get() = AppDriver.server.state()
    private lateinit var home: ActivityController<MainActivity>
    private val main get() = home.get()

    /**
     * The current step is the resumed fragment of type F among the child fragments of the
     * activity's fragments. It is null while none is resumed, so callers poll it.
     */
    private inline fun <reified F : Fragment> ChargeStoreActivity.step(): F? =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<F>().firstOrNull { it.isResumed }

    /** Signs in, taps the home tab's convenience-store tile, picks Lawson and goes on to the amount step. */
    private fun openAmount(): Triple<Long, ChargeStoreActivity, ChargeStoreFragmentBinding> {
        val member = state.memberOf(AppDriver.signIn())
        val splash = AppDriver.start(SplashActivity::class.java)
        var intent: Intent? = null
        // The splash's next started intent is captured rather than followed, so MainActivity can
        // be built with a controller below.
        assertTrue(AppDriver.waitFor { shadowOf(splash).nextStartedActivity?.also { intent = it } != null })
        home = Robolectric.buildActivity(MainActivity::class.java, intent).setup() // kept, to bring it back after the charge
        var tile: View? = null
        // The tile is found anywhere in the window by its tag, DEPOSIT_COMBINI.
        assertTrue("tile", AppDriver.waitFor { main.window.decorView.findViewWithTag<View>(DepositMethod.DEPOSIT_COMBINI)?.also { tile = it } != null })
        tile!!.performClick()
        val store = AppDriver.next(main) as ChargeStoreActivity
        var select: SelectStoreFragment? = null
        assertTrue("stores", AppDriver.waitFor { store.step<SelectStoreFragment>()?.also { select = it } != null })
        val choice = select!!.binding as FragmentSelectStoreBinding
        // Next stays off until a store is chosen.
        assertFalse(choice.btnNext.isButtonSelected)
        choice.stLawson.performClick()
        click(choice.btnNext)
        var amount: ChargeByStoreFragment? = null
        // The wait also needs depositLimitData to be loaded, since the next check reads its
        // combini limit.
        assertTrue("amount step", AppDriver.waitFor { store.step<ChargeByStoreFragment>()?.also { amount = it } != null && store.viewModel.depositLimitData.value != null })
        // The app's limit must match the server's combini deposit limit for this member.
        assertEquals(state.depositLimit(member, "combini"), store.viewModel.depositLimitData.value!!.combini)
        return Triple(member, store, amount!!.binding as ChargeStoreFragmentBinding)
    }

    private fun click(button: BottomButton) {
        // click taps only once the button shows as selected, and fails the test if it never does.
        assertTrue("button enabled", AppDriver.waitFor { button.isButtonSelected })
        button.viewClick.performClick()
    }

    /** Taps the accept button of the confirm dialog [store] shows. */
    private fun accept(store: ChargeStoreActivity) {
        var dialog: ConfirmDialogFragment? = null
        assertTrue("confirm dialog", AppDriver.waitFor {
            // Only a ConfirmDialogFragment whose dialog is showing counts.
            dialog = store.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().firstOrNull { it.dialog?.isShowing == true }
            dialog != null
        })
        dialog!!.dialog!!.findViewById<View>(R.id.tvAccept).performClick()
    }

    /** Types [hundreds] (the amount in hundreds of yen), confirms the charge and waits for the payment number. */
    private fun charge(store: ChargeStoreActivity, form: ChargeStoreFragmentBinding, hundreds: String): ChargeByStoreSuccessFragment {
        form.inputChargeAmountView.findViewById<EditText>(R.id.edtBillingAmount).setText(hundreds)
        click(form.btnNext)
        accept(store)
        var success: ChargeByStoreSuccessFragment? = null
        assertTrue("payment number", AppDriver.waitFor { store.step<ChargeByStoreSuccessFragment>()?.also { success = it } != null })
        return success!!
    }

    /** Past the limit Next stays off; 5,000 yen gives the payment number, and once paid the main screen's card shows it. */
    @Test fun paymentNumberThenPaid() {
        val (member, store, form) = openAmount()
        val before = state.defaultCard(member).balance()
        // The limit is converted to hundreds and one more is typed: with a limit of, say, 50,000
        // this types 501, meaning 50,100 yen.
        form.inputChargeAmountView.findViewById<EditText>(R.id.edtBillingAmount).setText((state.depositLimit(member, "combini") / 100 + 1).toString())
        AppDriver.waitFor(500) { false }
        assertFalse("past the limit", form.btnNext.isButtonSelected)
        // Passes only if the tap went through and no dialog appeared within 500 ms.
        assertFalse("greyed Next opened the confirmation", !AppDriver.tap(form.btnNext) || AppDriver.waitFor(500) { AppDriver.dialogTexts(store).isNotEmpty() })
        // 50 hundreds is 5,000 yen.
        val success = charge(store, form, "50")
        // single fails unless exactly one pending order exists for the member.
        val order = state.pendingGmoDeposits(member).single()
        assertEquals(order["receipt_no"], success.chargeViewBinding.footerText.text.toString())
        assertEquals(order["conf_no"], success.chargeViewBinding.detailText.text.toString())
        // The balance must not move until the order is paid.
        assertEquals(before, state.defaultCard(member).balance())
        // Pays the order in the server state, as payment at the store would.
        assertTrue(state.payOrder(order["id"] as String))
        store.onBackPressed()
        assertTrue(AppDriver.waitFor { store.isFinishing })
        // Pausing and resuming the kept MainActivity makes it show the balance again; %,d formats,
        // for example, 10,000 plus 5,000 as 15,000.
        home.pause().resume()
        assertTrue(AppDriver.waitFor { main.findViewById<TextView>(R.id.tvBalance).text.toString() == "%,d".format(before + 5_000) })
    }

    /** A payment number cancelled from its screen is dropped on the server, nothing charged. */
    @Test fun paymentNumberCancelled() {
        val (member, store, form) = openAmount()
        val before = state.defaultCard(member).balance()
        // 20 hundreds is a 2,000-yen charge.
        val success = charge(store, form, "20")
        // Under app-configs' ceiling (3,000 yen) the store fee it announces is charged: ¥220.
        assertEquals("¥220", success.chargeViewBinding.hintText.text.toString())
        // Exactly one order exists before cancelling; the wait below passes once it is gone.
        assertEquals(1, state.orders(member).size)
        success.chargeViewBinding.footerLabel.performClick() // tvRequestCancel, the cancel link
        accept(store)
        assertTrue("cancelled", AppDriver.waitFor { state.orders(member).isEmpty() })
        assertEquals(before, state.defaultCard(member).balance())
    }
}
