package jp.velmero

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.selsarel.SelsaRelFragment
import jp.velmero.core.widget.viewInApp.BottomButton
import jp.velmero.feature.auth.register.RegisterActivity
import jp.velmero.feature.card.register_link_ultra_card.LinkCardActivity
import jp.velmero.feature.main.MainActivity
import navigation.flow.ScreenCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import server.State

/** A new member links a card already held (sold in a shop) from the registration's "already have a card" page. */
@RunWith(RobolectricTestRunner::class)
class LinkCardTest {
    @After fun tearDown() = AppDriver.reset()

    private val steps = SignUpTest()
    private val state get() = AppDriver.server.state()

    /** Registration up to the card dialog, "already have a card", the card's U-No and CVV: the link-card screen shows the card. */
    private fun openLinkCard(phone: String, uno: String): Pair<RegisterActivity, LinkCardActivity> {
        val (register, dialog) = steps.registerUpToCardDialog(phone)
        dialog.findViewById<View>(R.id.mBtnActive).performClick()
        return register to linkCard(register, uno)
    }

    /** The registration's "already have a card" page: the card's U-No and CVV; the link-card screen shows the card. */
    private fun linkCard(register: RegisterActivity, uno: String): LinkCardActivity {
        assertTrue(AppDriver.waitFor { register.viewModel.navigationState.value == ScreenCode.ALREADY_CARD.name })
        val page = steps.page<SelsaRelFragment>(register)
        page.findViewById<EditText>(R.id.edtEnterUno).setText(uno)
        page.findViewById<EditText>(R.id.edtCvvCode).setText(state.soldCard(uno).cvv())
        page.findViewById<BottomButton>(R.id.btnSubmit).viewClick.performClick()
        val link = AppDriver.next(register)
        assertTrue("link-card screen expected, got $link", link is LinkCardActivity)
        AppDriver.waitFor(1500) { false }
        val shown = AppDriver.describe(link!!)
        assertTrue(shown.toString(), shown.any { it.contains(state.soldCard(uno).number().substring(12)) })
        return link as LinkCardActivity
    }

    /** Activate, the tutorial's three pages, the confirmation: the main screen shows the linked card, the member's default. */
    private fun activateToMain(link: LinkCardActivity, uno: String, phone: String) {
        val cvv = state.soldCard(uno).cvv()
        link.findViewById<BottomButton>(R.id.btnSubmit).viewClick.performClick()
        assertTrue(AppDriver.waitFor { link.findViewById<View>(R.id.tvNext) != null })
        val member = state.memberByPhone(phone)!!
        assertEquals(uno, state.defaultCard(member)?.uno())
        repeat(3) { link.findViewById<BottomButton>(R.id.tvNext).viewClick.performClick(); AppDriver.waitFor(1500) { false } }
        assertTrue(AppDriver.describe(link).toString(), AppDriver.describe(link).any { it.contains(link.getString(R.string.text_activation_card_complete)) })
        link.findViewById<BottomButton>(R.id.btnSubmit).viewClick.performClick()
        val main = AppDriver.next(link)
        assertTrue("main expected, got $main", main is MainActivity)
        val face = { main!!.findViewById<View>(R.id.cardUnoTop).findViewById<TextView>(R.id.tvNumberContent).text.toString() }
        assertTrue(face(), AppDriver.waitFor { face() == cvv })
    }

    @Test fun cardHeldIsLinkedAndShownOnMain() {
        val uno = state.sellCard(State.CARD_REAL, "00202300")
        activateToMain(openLinkCard("09055556666", uno).second, uno, "09055556666")
    }

    /** From log-in: a member without a card logs in, the card dialog's "already have a card" opens the registration's page, then as above. */
    @Test fun cardHeldIsLinkedFromLogIn() {
        val uno = state.sellCard(State.CARD_REAL, "00202300")
        val phone = "09066667777"
        val id = state.createMember(State.Profile(phone, "hanako@example.com", "花子", "佐藤", "ハナコ", "サトウ", "Hanako", "Sato",
            "1992-05-05", 2, "1000001", "東京都", "千代田区", "千代田1-1", "", 1, 1))
        state.setPassword(id, State.SEED_PASSWORD)
        val login = LoginTest.openLogin()
        LoginTest.enterLogin(login, phone, State.SEED_PASSWORD)
        LoginTest.confirmSms(login)
        LoginTest.submitCode(login, state.lastCode("authenticate", phone)!!)
        var dialog: android.app.Dialog? = null
        assertTrue(AppDriver.waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.mBtnActive) != null }.also { dialog = it } != null })
        dialog!!.findViewById<View>(R.id.mBtnActive).performClick()
        val register = AppDriver.next(login)
        assertTrue("registration expected, got $register", register is RegisterActivity)
        activateToMain(linkCard(register as RegisterActivity, uno), uno, phone)
    }

    /** A card linked by someone else since its CVV was checked: the server's refusal shows, and the member gets no card. */
    @Test fun cardLinkedMeanwhileIsRefused() {
        val uno = state.sellCard(State.CARD_REAL, "00202300")
        val phone = "09077778888"
        val (_, link) = openLinkCard(phone, uno)
        state.linkCard(state.memberOf(state.seedMember())!!, uno)
        link.findViewById<BottomButton>(R.id.btnSubmit).viewClick.performClick()
        assertTrue(AppDriver.dialogTexts(link).toString(), AppDriver.waitFor { "The card number is not valid." in AppDriver.dialogTexts(link) })
        assertEquals(null, state.defaultCard(state.memberByPhone(phone)!!))
        assertEquals(null, link.findViewById<View>(R.id.tvNext))
    }
}
