/*
 * Tests the card settings screen against the server replacement's card record. openSettingCard()
 * starts the app, waits for the home card to load and taps its action button. It returns the
 * settings screen once the shown number, spaces removed, equals the server's number. One test
 * works the lock and show switches and checks each change both on the server and on screen, then
 * the order button. The other locks the card only on the server and checks that showing the number
 * is refused.
 */
package jp.velmero

import android.widget.Switch
import android.widget.TextView
import app.card.top.CardFragment
import jp.velmero.NoticesTest.Companion.dialogTexts
import jp.velmero.feature.card.setting.SettingCardActivity
import jp.velmero.feature.commons.splash.SplashActivity
import jp.velmero.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.State

/** The card settings screen from the home card's button: number and CVV, lock, show/hide, order a card. */
@RunWith(RobolectricTestRunner::class)
class CardSettingTest {
    @After fun tearDown() = AppDriver.reset()

    private val state get() = AppDriver.server.state()

    /** Opens the home tab and, from its card button, the card settings, once the card's number shows. */
    private fun openSettingCard(member: Long): SettingCardActivity {
        val main = AppDriver.next(AppDriver.start(SplashActivity::class.java)) as MainActivity
        // first() throws if the home card fragment is not attached yet. The main screen returned
        // after the splash is expected to hold it already.
        val home = main.supportFragmentManager.fragments.first { it is CardFragment } as CardFragment
        // A balance reading 11,000 is taken as the sign that the card data has loaded before its
        // button is tapped.
        assertTrue(AppDriver.waitFor { main.findViewById<TextView>(R.id.tvBalance).text.toString() == "11,000" })
        home.viewBinding.actionButton.performClick()
        val setting = AppDriver.next(main) as SettingCardActivity
        val number = state.defaultCard(member).number()
        val shown = setting.findViewById<TextView>(R.id.tvCardNo)
        // The number is displayed in space-separated groups, so the spaces are dropped before
        // comparing.
        assertTrue(shown.text.toString(), AppDriver.waitFor { shown.text.toString().replace(" ", "") == number })
        return setting
    }

    @Test fun numberShownLockedUnlockedAndHidden() {
        val member = state.memberOf(AppDriver.signIn())
        val setting = openSettingCard(member)
        val card = state.defaultCard(member)
        assertEquals(card.cvv(), setting.findViewById<TextView>(R.id.tvCardSecurityCode).text.toString())

        val lock = setting.findViewById<Switch>(R.id.swLockCardTemporary)
        val show = setting.findViewById<Switch>(R.id.swShowCardInfo)
        lock.performClick()
        assertTrue(AppDriver.waitFor { state.defaultCard(member).depositStatus() == State.LOCKED })
        assertTrue("display switch disabled while locked", AppDriver.waitFor { !show.isEnabled })
        AppDriver.waitFor(500) { false }
        lock.performClick()
        assertTrue(AppDriver.waitFor { state.defaultCard(member).depositStatus() == State.UNLOCKED && show.isEnabled })

        show.performClick()
        // By the assertions here and in the other test, displayStatus 1 means the number is shown
        // and 2 that it is hidden.
        assertTrue(AppDriver.waitFor { state.defaultCard(member).displayStatus() == 2 })
        assertFalse(show.isChecked)
        assertTrue("number masked", AppDriver.waitFor { setting.findViewById<TextView>(R.id.tvCardNo).text.startsWith("**** **** ****") })

        // Order a real card: the member may (two cards of three), so the card application opens.
        setting.viewBinding.btnActivateCard.getViewClick().performClick()
        // Peeking waits for the start without taking it. nextStartedActivity below then removes it
        // from the queue to read its class.
        assertTrue(AppDriver.waitFor { shadowOf(setting).peekNextStartedActivity() != null })
        assertEquals("jp.velmero.feature.card.ultra_card_issuance.CreateCardActivity",
            shadowOf(setting).nextStartedActivity.component!!.className)
    }

    /** The card was locked elsewhere since the screen loaded: showing its number is refused, the switch goes back. */
    @Test fun showingALockedCardIsRefused() {
        val member = state.memberOf(AppDriver.signIn())
        val setting = openSettingCard(member)
        val show = setting.findViewById<Switch>(R.id.swShowCardInfo)
        assertTrue(show.isChecked)
        // The lock is set only on the server, so the open screen still treats the card as unlocked
        // when show is tapped.
        state.setDepositStatus(member, State.LOCKED)
        show.performClick()
        assertTrue(AppDriver.waitFor { dialogTexts(setting).any { it.contains("一時停止中") } })
        // The refused change is undone in both places: the switch stays checked and the server's
        // displayStatus stays 1.
        assertTrue(show.isChecked)
        assertEquals(1, state.defaultCard(member).displayStatus())
    }
}
