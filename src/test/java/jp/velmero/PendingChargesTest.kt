package jp.velmero

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.contracts.ChargeRepository
import jp.velmero.core.data.models.CombiniDepositModel
import jp.velmero.core.widget.transaction.TransactionView
import jp.velmero.feature.commons.splash.SplashActivity
import jp.velmero.feature.main.MainActivity
import jp.velmero.feature.main.transaction.TorvaTixActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The home to-do opens the pending charge applications, and a cancel removes one. */
@RunWith(RobolectricTestRunner::class)
class PendingChargesTest {
    @After fun tearDown() = AppDriver.reset()

    private val state get() = AppDriver.server.state()

    /** A member with a convenience-store application made through the app (deposit/combini) and a Pay-easy ("2") one awaiting payment. */
    private fun seed(payEasy: Int = 1): Pair<Long, CombiniDepositModel> {
        val member = state.memberOf(AppDriver.signIn())
        val store = GlobalContext.get().get<ChargeRepository>().depositCombini(10001, 5000).blockingGet()
        for (i in 2 until 2 + payEasy) state.addPendingGmoDeposit(member, mapOf("id" to "P-200$i", "type" to "2", "amount" to "10000", "fee" to "220",
            "bk_code" to "58091", "cust_id" to "C-88", "payment_term" to "2030-01-31 23:59:59"))
        return member to store
    }

    /** From the launcher to the main screen, then the to-do row "charge application". */
    private fun openPending(rows: Int = 2): Pair<TorvaTixActivity, RecyclerView> {
        val main = AppDriver.next(AppDriver.start(SplashActivity::class.java)) as MainActivity
        main.findViewById<View>(R.id.todoOne).performClick()
        val pending = AppDriver.next(main) as TorvaTixActivity
        val list = pending.findViewById<RecyclerView>(R.id.rvTransactions)
        assertTrue("applications listed: ${list.adapter?.itemCount}", AppDriver.waitFor { list.adapter?.itemCount == rows && list.findViewHolderForAdapterPosition(0) != null })
        return pending to list
    }

    private fun row(list: RecyclerView, position: Int) = (list.findViewHolderForAdapterPosition(position)!!.itemView as TransactionView).viewBinding

    /** Taps a row's cancel and confirms the dialog. */
    private fun cancelRow(list: RecyclerView, position: Int) {
        row(list, position).footerLabel.performClick()
        var accept: View? = null
        assertTrue("confirm dialog", AppDriver.waitFor {
            accept = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.findViewById(R.id.tvAccept)
            accept != null
        })
        accept!!.performClick()
    }

    @Test fun cancellingAStoreApplicationRemovesIt() {
        val (member, store) = seed()
        val (_, list) = openPending()
        assertEquals(store.receiptNo, row(list, 0).footerText.text.toString())
        cancelRow(list, 0)
        assertTrue(AppDriver.waitFor { state.pendingGmoDeposits(member).size == 1 })
        assertEquals("P-2002", state.pendingGmoDeposits(member)[0]["id"])
        assertTrue(AppDriver.waitFor { list.adapter?.itemCount == 1 })
        // Then the Pay-easy one, through its own cancel call.
        cancelRow(list, 0)
        assertTrue(AppDriver.waitFor { state.pendingGmoDeposits(member).isEmpty() && list.adapter?.itemCount == 0 })
    }

    /** A list longer than the screen, dragged up and back down: the rows scrolled out of sight are attached again. */
    @Test fun draggingTheListAttachesRowsAgain() {
        seed(payEasy = 4)
        val (_, list) = openPending(rows = 5)
        AppDriver.drag(list, -list.height.toFloat())
        AppDriver.drag(list, list.height.toFloat())
        assertTrue(AppDriver.waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.isAttachedToWindow == true })
    }

    /** An application paid since the list loaded: the server refuses the cancel and says so. */
    @Test fun cancellingAnApplicationNoLongerPendingIsRefused() {
        val (_, store) = seed()
        val (pending, list) = openPending()
        // The list shows the home's copy first: let the screen's own fetch answer before the server drops one.
        AppDriver.waitFor(1500) { false }
        assertTrue(state.payOrder(store.orderId!!))
        cancelRow(list, 0)
        assertTrue(AppDriver.waitFor { AppDriver.dialogTexts(pending).any { it.contains("not found") } })
        assertEquals(2, list.adapter?.itemCount)
    }
}
