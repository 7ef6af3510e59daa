/*
 * Drives the home tab under Robolectric against the in-process server. Each test signs in,
 * launches from the splash screen through AppDriver to the main activity, and checks both the
 * server's State and what home shows. tapSecondCard is the shared path from the gear to the card
 * list dialog and its second row. The expected balances come from the member AppDriver.signIn
 * signs in: 11,000 on the default card and 0 on the second. AppDriver.reset runs after each test.
 */
package jp.velmero

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.card.top.CardFragment
import app.card.ui.CardSettingDialog
import jp.velmero.feature.commons.splash.SplashActivity
import jp.velmero.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home tab shows the member's default card and balance, and the card list switches it. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @After fun tearDown() = AppDriver.reset()

    /**
     * Does not sign in itself, so callers sign in first for the splash to lead to MainActivity;
     * any other next screen fails the cast with a ClassCastException.
     */
    private fun openMain(): MainActivity = AppDriver.next(AppDriver.start(SplashActivity::class.java)) as MainActivity

    /** Opens the card list from the gear and taps its second card (the first is the default). */
    private fun tapSecondCard(main: MainActivity, beforeTap: () -> Unit = {}) {
        main.findViewById<View>(R.id.imgSetting).performClick()
        // first throws NoSuchElementException when no CardFragment is attached to the main
        // activity.
        val home = main.supportFragmentManager.fragments.first { it is CardFragment }
        var list: RecyclerView? = null
        // The dialog is looked up by its class-name tag on the home fragment's child manager.
        // Waiting for a view holder at adapter position 1 means at least two cards are loaded and
        // bound, so the tap below has a row to hit.
        assertTrue("card list", AppDriver.waitFor {
            val dialog = home.childFragmentManager.findFragmentByTag(CardSettingDialog::class.java.name)
            list = dialog?.view?.findViewById(R.id.rvCards)
            (list?.findViewHolderForAdapterPosition(1)) != null
        })
        // Runs after the list is shown and before the tap: the window
        // refusedSwitchKeepsDefaultCard uses to change the server behind an already loaded list.
        beforeTap()
        list!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
    }

    @Test fun balanceShownAndDefaultCardSwitched() {
        val member = AppDriver.server.state().memberOf(AppDriver.signIn())
        val state = AppDriver.server.state()
        // Index 1 is the row tapped second in the list, compared by U-No with the server's default
        // after the tap.
        val other = state.cards(member)[1].uno()
        val main = openMain()
        val balance = main.findViewById<TextView>(R.id.tvBalance)
        assertTrue(balance.text.toString(), AppDriver.waitFor { balance.text.toString() == "11,000" })
        tapSecondCard(main)
        assertTrue(AppDriver.waitFor { state.defaultCard(member).uno() == other })
        assertTrue(balance.text.toString(), AppDriver.waitFor { balance.text.toString() == "0" })
        // Fails with the message shown if the view model's loading flag never returns to false
        // after the switch.
        assertTrue("loading flag stays set", AppDriver.waitFor { main.viewModel.loading.value == false })
        // The card face (last number group and security code) follows the new default card.
        val card = state.cards(member).first { it.uno() == other }
        fun face() = listOf(R.id.tvCardNumber4, R.id.tvNumberContent).joinToString(" ") { main.findViewById<View>(R.id.cardUnoTop).findViewById<TextView>(it).text }
        // With a card number ending 4321 and CVV 987, face() must read "4321 987" once home shows
        // the new default.
        assertTrue(face(), AppDriver.waitFor { face() == card.number().takeLast(4) + " " + card.cvv() })
    }

    /** Turned with the card list open, home comes back without the list, and the list opened anew switches the card. */
    @Test fun cardListThroughRotation() {
        val member = AppDriver.server.state().memberOf(AppDriver.signIn())
        val state = AppDriver.server.state()
        val first = openMain()
        assertTrue(AppDriver.waitFor { first.findViewById<TextView>(R.id.tvBalance).text.toString() == "11,000" })
        first.findViewById<View>(R.id.imgSetting).performClick()
        fun list(main: MainActivity) = main.supportFragmentManager.fragments.firstOrNull { it is CardFragment }
            ?.childFragmentManager?.findFragmentByTag(CardSettingDialog::class.java.name)
        assertTrue(AppDriver.waitFor { list(first)?.view != null })
        // rotate returns the recreated activity; a null list here means the dialog was not brought
        // back with the fragments.
        val main = AppDriver.rotate(first) as MainActivity
        assertEquals(null, list(main))
        val other = state.cards(member)[1].uno()
        tapSecondCard(main)
        assertTrue(AppDriver.waitFor { state.defaultCard(member).uno() == other })
    }

    /** A card cancelled since the list was loaded: the server's refusal is shown, the default stays. */
    @Test fun refusedSwitchKeepsDefaultCard() {
        val member = AppDriver.server.state().memberOf(AppDriver.signIn())
        val state = AppDriver.server.state()
        val default = state.defaultCard(member).uno()
        val main = openMain()
        val balance = main.findViewById<TextView>(R.id.tvBalance)
        assertTrue(AppDriver.waitFor { balance.text.toString() == "11,000" })
        val other = state.cards(member)[1].uno()
        // The second card is cancelled on the server only after the list has loaded it, so the app
        // asks for a switch the server then refuses.
        tapSecondCard(main) { state.cancelCard(member, other) }
        assertTrue(AppDriver.waitFor { AppDriver.dialogTexts(main).any { it.contains("not found") } })
        // Neither the server's default nor the balance shown moves after the refusal.
        assertEquals(default, state.defaultCard(member).uno())
        assertEquals("11,000", balance.text.toString())
    }
}
