/*
 * Robolectric tests that walk a signed-in member through the unsubscription flow by driving real
 * views and checking both the screens and AppDriver's server state. Each test signs in, opens the
 * flow through openUnsubscription, steps through the terms, withdraw and feedback screens with
 * agreeAndGoOn and toFeedback, and ends the flow through confirmWithdraw's confirmation dialog.
 * The current screen is the nav host's primary navigation fragment (shown), and dialogs are found
 * by the exact text they show (dialogView, hasText). All waiting goes through AppDriver.waitFor,
 * and AppDriver is reset after every test.
 */
package jp.velmero

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.CheckBox
import android.widget.EditText
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import jp.velmero.AppDriver.dialogTexts
import jp.velmero.core.widget.viewInApp.BottomButton
import jp.velmero.feature.commons.introduce.IntroduceActivity
import jp.velmero.feature.commons.splash.SplashActivity
import jp.velmero.feature.main.MainActivity
import jp.velmero.feature.unsubscription.UnsubscriptionActivity
import jp.velmero.feature.unsubscription.screens.UnsubscriptionCompletedFragment
import jp.velmero.feature.unsubscription.screens.feedback.FenneVikFragment
import jp.velmero.feature.unsubscription.screens.term.TermOfUnsubscriptionFragment
import jp.velmero.feature.unsubscription.screens.withdraw.UnsubscriptionWithdrawFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UnsubscribeTest {
    /**
     * Runs after every test: AppDriver is one object shared by all tests, so its reset is what
     * separates one test's run from the next.
     */
    @After fun tearDown() = AppDriver.reset()

    /**
     * A getter, not a stored value: every use calls AppDriver.server.state() again, so it reads
     * the server as it is at that moment, including after sign-in.
     */
    private val state get() = AppDriver.server.state()

    /** From the settings tab's withdraw link, through terms, balance and feedback, to leaving; the member can't log in again; OK leads to the intro. */
    @Test fun withdrawFromTheSettingsTab() {
        val token = AppDriver.signIn()
        val member = state.memberOf(token)
        val flow = openUnsubscription()

        // Unticked, the terms' Next is greyed: a tap does nothing.
        assertTrue(AppDriver.tap(flow.findViewById(R.id.btnProceedToWithdraw)) && !AppDriver.waitFor(1_000) { shown(flow) !is TermOfUnsubscriptionFragment })
        agreeAndGoOn(flow, R.id.btnProceedToWithdraw)
        assertTrue(AppDriver.waitFor { shown(flow) is UnsubscriptionWithdrawFragment })
        // The expected amount is the sum of the member's card balances with grouping separators
        // from %,d in the default locale, e.g. cards of 10000 and 2345 give "12,345"; member!!
        // fails here if signIn's token had no member.
        val balance = "%,d".format(state.cards(member!!).sumOf { it.balance() })
        assertEquals(flow.getString(R.string.unsubscription_balance_amount, balance), flow.findViewById<TextView>(R.id.tvAmount).text.toString())
        toFeedback(flow, fromWithdraw = true)

        flow.findViewById<EditText>(R.id.edtFeedback).setText("Moving abroad")
        confirmWithdraw(flow)
        assertTrue(AppDriver.waitFor { shown(flow) is UnsubscriptionCompletedFragment })
        // The token no longer resolves to a member, and the phone number no longer resolves to the
        // old member; assertNotEquals also passes when that lookup gives null.
        assertNull(state.memberOf(token))
        assertNotEquals(member, state.memberByPhoneOrEmail("09012345678"))

        // The click goes to the BottomButton's inner viewClick view, which is the part that takes
        // clicks.
        flow.findViewById<BottomButton>(R.id.btnOk).viewClick.performClick()
        val intro = AppDriver.next(flow)
        assertTrue("intro expected, got $intro", intro is IntroduceActivity)
    }

    /** A pay-later charge owed blocks leaving: the server refuses with its dialog and the app goes back to the terms, which then refuse too. */
    @Test fun anUnpaidChargeBlocksLeaving() {
        val member = state.memberOf(AppDriver.signIn())!!
        val flow = openUnsubscription()
        // The charge is created only after reaching the feedback screen, so the terms and withdraw
        // screens are passed before it exists and the refusal comes from the final confirmation.
        toFeedback(flow)

        // Creates, verifies and applies a pay-later code for the member directly in server state,
        // which gives the member a charge still owed.
        state.newMiraiCode(member)
        state.verifyMiraiCode(member, state.miraiCode(member))
        state.applyMirai(member, 5_000, 330, "2099-01-31")
        confirmWithdraw(flow)
        val title = "後払いのお支払いが残っています"
        // The message lists the dialog texts shown, so a failure tells which dialog appeared
        // instead.
        assertTrue(dialogTexts(flow).toString(), AppDriver.waitFor { dialogTexts(flow).contains(title) })
        // Accepts the refusal dialog, found by its title; the !! fails the test if no showing
        // dialog has that text.
        dialogView(flow, title, R.id.tvAccept)!!.performClick()
        assertTrue(AppDriver.waitFor { shown(flow) is TermOfUnsubscriptionFragment })
        assertNotNull(state.memberByPhoneOrEmail("09012345678"))

        agreeAndGoOn(flow, R.id.btnProceedToWithdraw)
        // Counts copies of the title rather than checking contains: after the terms' Next, exactly
        // one refusal dialog must be present, so a leftover first dialog beside a new one fails.
        assertTrue(AppDriver.waitFor { dialogTexts(flow).count { it == title } == 1 })
        // Checked without waiting: right after the refusal, the terms screen must still be the one
        // shown.
        assertTrue(shown(flow) is TermOfUnsubscriptionFragment)
    }

    /** The settings tab's withdraw link (a clickable part of its text) opens the unsubscription on its terms screen. */
    private fun openUnsubscription(): UnsubscriptionActivity {
        // Needs a signed-in member: the splash's next activity is cast to MainActivity, and the
        // cast throws if the next activity is anything else.
        val main = AppDriver.next(AppDriver.start(SplashActivity::class.java)) as MainActivity
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.tab_setting
        val withdraw = main.findViewById<TextView>(R.id.tvWithdraw)
        assertTrue(AppDriver.waitFor { withdraw.isShown })
        (withdraw.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(withdraw) }
        val flow = AppDriver.next(main) as UnsubscriptionActivity
        assertTrue(AppDriver.waitFor { shown(flow) is TermOfUnsubscriptionFragment })
        return flow
    }

    /** Agrees on the terms (unless already on the withdraw screen) and the withdraw screen, to the feedback screen. */
    private fun toFeedback(flow: UnsubscriptionActivity, fromWithdraw: Boolean = false) {
        // The first test calls this already on the withdraw screen, so this flag skips the terms
        // step; the default starts from the terms screen.
        if (!fromWithdraw) {
            agreeAndGoOn(flow, R.id.btnProceedToWithdraw)
            assertTrue(AppDriver.waitFor { shown(flow) is UnsubscriptionWithdrawFragment })
        }
        agreeAndGoOn(flow, R.id.btnGotoFeedback)
        assertTrue(AppDriver.waitFor { shown(flow) is FenneVikFragment })
        // The feedback screen opens the keyboard on its field.
        val keyboard = shadowOf(flow.getSystemService(InputMethodManager::class.java))
        assertTrue(AppDriver.waitFor { keyboard.isSoftInputVisible })
    }

    /**
     * The same cbAgree id is used on both the terms and withdraw screens; after ticking it, the
     * button must read as selected before the tap, and the tap itself must be reported as made.
     */
    private fun agreeAndGoOn(flow: UnsubscriptionActivity, button: Int) {
        flow.findViewById<CheckBox>(R.id.cbAgree).isChecked = true
        assertTrue(flow.findViewById<BottomButton>(button).isButtonSelected)
        assertTrue(AppDriver.tap(flow.findViewById(button)))
    }

    private fun confirmWithdraw(flow: UnsubscriptionActivity) {
        // Presses the confirm button, then waits for the confirmation question and accepts it
        // through the dialog's tvAccept view.
        flow.findViewById<BottomButton>(R.id.btnConfrim).viewClick.performClick()
        val question = flow.getString(R.string.unsubscription_do_you_want)
        assertTrue(dialogTexts(flow).toString(), AppDriver.waitFor { dialogTexts(flow).contains(question) })
        dialogView(flow, question, R.id.tvAccept)!!.performClick()
    }

    /** The view [id] of the showing dialog (nested in the flow's screens) that shows [text]. */
    private fun dialogView(flow: UnsubscriptionActivity, text: String, id: Int): View? {
        // Collects showing DialogFragments from this manager and, recursively, from every
        // fragment's child manager, so dialogs a screen opens in its own child manager are found
        // too.
        fun dialogs(fm: FragmentManager): List<DialogFragment> =
            fm.fragments.filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true } + fm.fragments.flatMap { dialogs(it.childFragmentManager) }
        // Searches each dialog's window decor view for a TextView with exactly [text]; the first
        // match gives the view [id] inside it, and no match gives null. dialog!! holds because the
        // filter kept only dialogs that are showing.
        return dialogs(flow.supportFragmentManager).map { it.dialog!!.window!!.decorView }
            .firstOrNull { root -> hasText(root, text) }?.findViewById(id)
    }

    /**
     * Depth-first over the view tree; the whole text must equal [text], so a TextView holding it
     * inside longer text does not match.
     */
    private fun hasText(v: View, text: String): Boolean =
        (v is TextView && v.text.toString() == text) || (v is android.view.ViewGroup && (0 until v.childCount).any { hasText(v.getChildAt(it), text) })

    /**
     * With the Navigation component the current destination is the nav host's primary navigation
     * fragment; the result is null if the host fragment isn't found.
     */
    private fun shown(flow: UnsubscriptionActivity): Fragment? =
        flow.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
}
