/*
 * Drives a new card application through the screens and checks the result on the server
 * replacement. The test signs in and opens the main screen through CardsTest's helpers, then taps
 * the home tab's design button. It waits for the pending application to load, starts an
 * application and picks the second card type in the carousel. It confirms the design sheet and the
 * warning, then lands on the to-do list. It ends by checking that the server holds a pending
 * issuance whose card_type is the real plus one.
 */
package jp.velmero

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.card.issuance.SelectCardTypeFragment
import app.card.issuance.SelectDesignCardFragment
import jp.velmero.feature.card.ultra_card_issuance.CreateCardActivity
import jp.velmero.feature.card.ultra_card_issuance.fragment.settingCreateCard.TelsaVoTodoListActivity
import jp.velmero.feature.commons.splash.SplashActivity
import jp.velmero.feature.main.MainActivity
import android.widget.EditText
import android.widget.TextView
import app.card_activation.ActiveCardSuccessFragment
import jp.velmero.core.widget.viewInApp.BottomButton
import jp.velmero.feature.card.card_activation.ActiveRealCardActivity
import jp.velmero.feature.main.card.status_register_card.StatusRegisterCardActivity
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.State

/** Applying for a new card from the home tab's design button, in a process of its own. */
@RunWith(RobolectricTestRunner::class)
class CardApplicationTest {
    @After fun tearDown() = AppDriver.reset()

    /**
     * Used only for its helper methods (openMain, fragmentView, tapDialog), not for its own tests.
     */
    private val cards = CardsTest()

    /** Home → design button → card application → card type carousel → real card plus → its design → to-do list. */
    @Test fun applyForRealPlusCard() {
        val member = AppDriver.server.state().memberOf(AppDriver.signIn())!!
        val main = cards.openMain()
        assertTrue(AppDriver.waitFor { main.findViewById<View>(R.id.ivSelectDesignCardType)?.isShown == true })
        main.findViewById<View>(R.id.ivSelectDesignCardType).performClick()
        val create = AppDriver.next(main) as CreateCardActivity
        // The buttons take taps once the pending application has loaded: its answer binds them.
        assertTrue(AppDriver.waitFor { cards.fragmentView(create, R.id.btnCardApplication) != null &&
            create.supportFragmentManager.fragments.filterIsInstance<app.card.issuance.RealCardOptionFragment>().any { it.viewModel.pendingIssuance.value != null } })
        create.findViewById<View>(R.id.btnCardApplication).performClick()
        var pager: ViewPager2? = null
        // ViewPager2 keeps its pages in a RecyclerView that is its first child. The wait ends once
        // position 1 has a bound view holder, since only then can that page's select button be
        // found.
        assertTrue("card types", AppDriver.waitFor {
            val f = create.supportFragmentManager.fragments.firstOrNull { it is SelectCardTypeFragment }
            pager = f?.view?.findViewById(R.id.viewPager)
            ((pager?.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(1)) != null
        })
        // Position 1 has to be the real plus type, as the last assertion on the server's card_type
        // requires.
        pager!!.currentItem = 1
        val row = (pager!!.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView
        row.findViewById<View>(R.id.btnSelectCard).performClick()
        var sheet: SelectDesignCardFragment? = null
        // The design sheet is a child of the card-type fragment, not of the activity, so it is
        // looked up in that fragment's childFragmentManager. A non-null binding means its view
        // exists.
        assertTrue("design sheet", AppDriver.waitFor {
            val types = create.supportFragmentManager.fragments.first { it is SelectCardTypeFragment }
            sheet = types.childFragmentManager.fragments.firstOrNull { it is SelectDesignCardFragment } as SelectDesignCardFragment?
            sheet?.binding != null
        })
        sheet!!.binding!!.btnNext.performClick()
        // The design is not one the member holds: the warning is confirmed.
        assertTrue("warning", AppDriver.waitFor { cards.tapDialog(create, create.getString(R.string.button_confirmation)) })
        // If something other than the to-do list opens, the assertion message below prints the
        // screen that did open.
        val todo = AppDriver.next(create)
        assertTrue(todo.toString(), todo is TelsaVoTodoListActivity)
        // The issuance is read back from server state, so the check covers what reached the server
        // and not just what the screen shows.
        val pending = AppDriver.server.state().pendingIssuance(member)
        assertNotNull(pending)
        assertEquals(State.CARD_REAL_PLUS, pending!!.issueCard()["card_type"])
    }
}
