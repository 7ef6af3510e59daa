/*
 * Drives a card renewal end to end under Robolectric, against the test server's state. openRenewal
 * gives a signed-in member a heavily used card and follows the home's card-limit to-do into
 * RalmeVikActivity. It returns the member id with that screen. confirm taps submit and accepts the
 * confirmation dialog. Each test then checks both the server state and what the app shows.
 */
package jp.velmero

import android.view.View
import app.card.top.CardFragment
import app.dialog.ActiveRealCardDialogFragment
import app.ralmevik.RalmeVikFragment
import jp.velmero.NoticesTest.Companion.dialogView
import jp.velmero.feature.card.RalmeVikActivity
import jp.velmero.feature.card.setting.SettingCardActivity
import jp.velmero.feature.commons.splash.SplashActivity
import jp.velmero.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.State
import java.time.LocalDate

/** A virtual card near its charge limit is renewed from the home's card-limit to-do. */
@RunWith(RobolectricTestRunner::class)
class RenewCardTest {
    @After fun tearDown() = AppDriver.reset()

    /**
     * A getter, so each read fetches the server's current state rather than one captured when the
     * test object was built.
     */
    private val state get() = AppDriver.server.state()

    /** A member whose virtual card has taken 95,000 of its 100,000 yen; the home's warning opens the renewal. */
    private fun openRenewal(): Pair<Long, RalmeVikActivity> {
        val member = state.memberOf(AppDriver.signIn())
        val uno = state.defaultCard(member).uno()
        // Records an 80,000 charge dated today on the member's default card, so the home screen
        // has a near-limit card to warn about.
        state.addTransaction(member, uno, State.Transaction(LocalDate.now(), "クレジットカードチャージ", 80_000, "1", "charge", "2", true, "123456"))
        val main = AppDriver.next(AppDriver.start(SplashActivity::class.java)) as MainActivity
        val home = main.supportFragmentManager.fragments.first { it is CardFragment } as CardFragment
        val warning = home.viewBinding.todoItemFive
        // The to-do item may not be visible at once, so the test waits for it before checking its
        // title and tapping it.
        assertTrue("card-limit warning", AppDriver.waitFor { warning.visibility == View.VISIBLE })
        assertEquals(main.getString(R.string.todo_card_limit_title), warning.findViewById<android.widget.TextView>(R.id.tvTitle).text.toString())
        warning.performClick()
        val renewal = AppDriver.next(main) as RalmeVikActivity
        // With 95,000 of 100,000 used, the renewal screen must show 5,000 somewhere in the text
        // AppDriver.describe reports.
        assertTrue(AppDriver.waitFor { AppDriver.describe(renewal).any { it.contains("5,000") } })
        return member to renewal
    }

    private fun confirm(renewal: RalmeVikActivity) {
        val fragment = renewal.supportFragmentManager.fragments.first { it is RalmeVikFragment } as RalmeVikFragment
        // The submit control is a compound view, so the click goes to its inner viewClick, not to
        // btnSubmit itself.
        fragment.view!!.findViewById<View>(R.id.btnSubmit).findViewById<View>(R.id.viewClick).performClick()
        val question = renewal.getString(R.string.title_renew_card_content_pop_up_confirm)
        // waitFor only reports whether the accept button was found, so the button is looked up
        // again below before it is tapped.
        assertTrue(AppDriver.waitFor { dialogView(renewal, question, R.id.tvAccept) != null })
        dialogView(renewal, question, R.id.tvAccept)!!.performClick()
    }

    @Test fun virtualCardRenewed() {
        val (member, renewal) = openRenewal()
        val old = state.defaultCard(member)
        confirm(renewal)
        // A renewal is detected by the default card's uno changing; after that the number must
        // differ and the balance must carry over.
        assertTrue(AppDriver.waitFor { state.defaultCard(member).uno() != old.uno() })
        val renewed = state.defaultCard(member)
        assertNotEquals(old.number(), renewed.number())
        assertEquals(old.balance(), renewed.balance())
        // The dialog compares the old and the new card's numbers, decrypted with the session key.
        val fragment = renewal.supportFragmentManager.fragments.first { it is RalmeVikFragment }
        var dialog: ActiveRealCardDialogFragment? = null
        assertTrue(AppDriver.waitFor { dialog = fragment.childFragmentManager.fragments.firstOrNull { it is ActiveRealCardDialogFragment } as ActiveRealCardDialogFragment?; dialog?.view != null })
        // Spaces are stripped because the dialog shows the number in groups, while the state holds
        // it without them.
        assertEquals(renewed.number(), dialog!!.viewBinding.newCardNumberText.text.toString().replace(" ", ""))
        assertEquals(old.number(), dialog!!.viewBinding.oldCardNumberText.text.toString().replace(" ", ""))
        dialog!!.viewBinding.submitButton.viewClick.performClick()
        assertTrue(AppDriver.next(renewal) is MainActivity)
    }

    /** A card locked for a while is not renewed: the server's message offers the unlock, which opens the card settings. */
    @Test fun lockedCardOffersUnlock() {
        val (member, renewal) = openRenewal()
        val uno = state.defaultCard(member).uno()
        // The deposit status is locked only after the renewal screen is open, so only the submit
        // meets the lock.
        state.setDepositStatus(member, State.LOCKED)
        confirm(renewal)
        val message = "カードが一時停止中です。停止を解除してから更新してください。"
        assertTrue(AppDriver.waitFor { dialogView(renewal, message, R.id.tvCancel) != null })
        assertEquals(uno, state.defaultCard(member).uno())
        dialogView(renewal, message, R.id.tvCancel)!!.performClick()
        val setting = AppDriver.next(renewal)
        assertTrue("card settings expected, got $setting", setting is SettingCardActivity)
        // The settings screen must open in its lock mode, flagged by IS_LOCK_CARD_SETTING in the
        // EXTRA_ARGS bundle.
        assertTrue(setting!!.intent.getBundleExtra("EXTRA_ARGS")!!.getBoolean("IS_LOCK_CARD_SETTING"))
    }
}
