package jp.velmero

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.models.card.ConvenienceStore
import app.ui.paymentlist.PaymentListItemView
import jp.velmero.core.widget.viewInApp.BottomButton
import jp.velmero.feature.charge.bratenex.BratenexPaymentActivity
import jp.velmero.feature.commons.splash.SplashActivity
import jp.velmero.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** From the home's pay-later to-do a member repays a pay-later charge at a convenience store. */
@RunWith(RobolectricTestRunner::class)
class PayLaterRepayTest {
    @After fun tearDown() = AppDriver.reset()

    private val state get() = AppDriver.server.state()

    /** A member owing a pay-later charge (applied for as PayLaterChargeTest does: SMS code verified, then the charge). */
    private fun owing(vararg dues: String): Long {
        val member = state.memberOf(AppDriver.signIn())
        for (due in dues) {
            state.verifyMiraiCode(member, state.newMiraiCode(member))
            state.applyMirai(member, 5_000, 330, due)
        }
        return member
    }

    /** From the launcher to the main screen, then the to-do "pay-later payment". */
    private fun openRepayment(): BratenexPaymentActivity {
        val main = AppDriver.next(AppDriver.start(SplashActivity::class.java)) as MainActivity
        val todo = main.findViewById<View>(R.id.todoItemThree)
        assertTrue("pay-later to-do", AppDriver.waitFor { todo.isShown })
        todo.performClick()
        return AppDriver.next(main) as BratenexPaymentActivity
    }

    /** The repayment list's row [position], once shown. */
    private fun BratenexPaymentActivity.row(position: Int): PaymentListItemView {
        var row: View? = null
        assertTrue("row $position", AppDriver.waitFor {
            row = findViewById<RecyclerView>(R.id.recyclerView)?.findViewHolderForAdapterPosition(position)?.itemView
            row is PaymentListItemView
        })
        return row as PaymentListItemView
    }

    /** From the list's first repayment through its confirmation to the store choice, Lawson picked. */
    private fun BratenexPaymentActivity.chooseLawson() {
        val row = row(0).viewBinding
        assertEquals("¥5,330", row.totalAmount.text.toString())
        row.applyButton.performClick()
        assertTrue("confirmation", AppDriver.waitFor { findViewById<TextView>(R.id.totalAmountTextView)?.text?.toString() == "¥5,330" })
        findViewById<BottomButton>(R.id.confirmButton).viewClick.performClick()
        var lawson: View? = null
        assertTrue("stores", AppDriver.waitFor { lawson = window.decorView.findViewWithTag(ConvenienceStore.LAWSON); lawson != null })
        lawson!!.performClick()
        val decide = findViewById<BottomButton>(R.id.btnDecide)
        assertTrue(AppDriver.waitFor { decide.isButtonSelected })
        decide.viewClick.performClick()
    }

    @Test fun repaymentAppliedForThenCancelled() {
        val member = owing("2030/01/31")
        val pay = openRepayment()
        pay.chooseLawson()
        assertTrue("payment applied", AppDriver.waitFor { state.miraiPayments(member).size == 1 })
        val receipt = state.miraiPayments(member)[0]["receipt_number"] as String
        assertTrue("payment information", AppDriver.waitFor { AppDriver.describe(pay).any { it.contains("\"$receipt\"") } })
        // Cancelled from the information screen: the repayment is back on the list, to be applied for again.
        pay.findViewById<View>(R.id.cancelButton).performClick()
        var accept: View? = null
        assertTrue("confirm dialog", AppDriver.waitFor {
            accept = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.findViewById(R.id.tvAccept)
            accept != null
        })
        accept!!.performClick()
        assertTrue("cancelled", AppDriver.waitFor { state.miraiPayments(member).isEmpty() })
        assertTrue("back on the list", AppDriver.waitFor { pay.row(0).viewBinding.applyButton.isShown })
        assertEquals(5_330, state.miraiOwed(member))
    }

    /** The store reports one repayment paid: it leaves the list and shows in the history. */
    @Test fun paidRepaymentLeavesTheListForTheHistory() {
        val member = owing("2030/01/31", "2030/02/28")
        val paid = state.applyMiraiPayment(member, "2030/01/31", 10002, null)["payment_id"] as Long
        assertTrue(state.payMiraiPayment(paid))
        val pay = openRepayment()
        assertEquals("2030/02/28", pay.row(0).viewBinding.dueDate.text.toString())
        val list = pay.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, list.adapter?.itemCount) // the one repayment left and the history row
        var historyRow: View? = null
        assertTrue(AppDriver.waitFor { historyRow = list.findViewHolderForAdapterPosition(1)?.itemView; historyRow != null })
        historyRow!!.performClick()
        assertTrue("history", AppDriver.waitFor { pay.findViewById<TextView>(R.id.amountTextView)?.text?.toString() == "¥5,330" })
        assertEquals(5_330, state.miraiOwed(member))
    }

    /** A repayment applied for elsewhere meanwhile: the server refuses a second application and says so. */
    @Test fun repaymentAppliedForElsewhereIsRefused() {
        val member = owing("2030/01/31")
        val pay = openRepayment()
        pay.row(0)
        state.applyMiraiPayment(member, "2030/01/31", 10001, null)
        pay.chooseLawson()
        assertTrue(AppDriver.waitFor { AppDriver.dialogTexts(pay).any { it.contains("nothing to repay") } })
        assertEquals(1, state.miraiPayments(member).size)
    }
}
