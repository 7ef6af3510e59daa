package jp.velmero

import android.widget.TextView
import app.dorvotor.ConfirmDorvoTorTypeFragment
import app.issuance.NotificationFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.velmero.core.data.models.BannerModel
import jp.velmero.feature.card.seven_bank_campaign.DorvoTorActivity
import jp.velmero.feature.commons.splash.SplashActivity
import jp.velmero.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.State

/** The Seven Bank campaign card applied for from the banner through every step (a JVM of its own: after the banner tests in one process the main screen's loading dialog was shown twice). */
@RunWith(RobolectricTestRunner::class)
class CampaignCardApplicationTest {
    @After fun tearDown() = AppDriver.reset()

    private val state get() = AppDriver.server.state()
    private var token = ""
    private val banner = BannerModel(1, "velmero://torvatix/cp01", null)

    private fun notices(): Pair<MainActivity, NotificationFragment> {
        token = AppDriver.signIn()
        state.addCardDesign(State.CardDesign("00202350", State.CARD_REAL, "セブン銀行", "セブン銀行キャンペーン",
            "キャンペーン限定デザインです。", "セブン銀行", "0", "キャンペーンデザイン", null, "00202350"))
        val main = AppDriver.next(AppDriver.start(SplashActivity::class.java)) as MainActivity
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.tab_notification
        var tab: NotificationFragment? = null
        assertTrue(AppDriver.waitFor { tab = main.supportFragmentManager.fragments.firstOrNull { it is NotificationFragment } as NotificationFragment?; tab?.view != null })
        return main to tab!!
    }

    /** Taps the shown dialog control whose text is [text]. */
    private fun tapDialog(a: androidx.fragment.app.FragmentActivity, text: String) = assertTrue(text, AppDriver.waitFor { CardsTest().tapDialog(a, text) })

    private fun type(a: androidx.fragment.app.FragmentActivity, id: Int, text: String) {
        assertTrue(AppDriver.waitFor { a.findViewById<android.view.View>(id)?.isShown == true })
        a.findViewById<android.widget.EditText>(id).setText(text)
        AppDriver.waitFor(1200) { false }
    }

    private fun next(a: androidx.fragment.app.FragmentActivity, id: Int) =
        a.findViewById<jp.velmero.core.widget.viewInApp.BottomButton>(id).viewClick.performClick()

    /**
     * The campaign application from the card type (application opened on the server) through the registration number
     * (a wrong one refused), the e-mail with its code, the birthday, the delivery address (postcode look-up)
     * and the card notes, each saved on the server; then Next on the task list sends the application (the card
     * requested on the server) and the main screen's to-do follows the card being made.
     */
    @Test fun campaignApplicationToTheEnd() {
        state.setCampaign("cp01.png", State.CARD_REAL, "00202350", "キャンペーンの詳細はこちら", "http://127.0.0.1:18080/pages/campaign")
        val (main, tab) = notices()
        val member = state.memberOf(token)!!
        tab.onBannerClick(banner)
        val c = AppDriver.next(main) as DorvoTorActivity
        assertTrue(AppDriver.waitFor { c.findViewById<android.view.View>(R.id.btnNext)?.isShown == true })
        next(c, R.id.btnNext)
        tapDialog(c, c.getString(R.string.button_confirmation))
        assertTrue("task list", AppDriver.waitFor { c.findViewById<android.view.View>(R.id.stRegisterNumber)?.isShown == true })
        val issuance = state.openIssuance(member)
        fun onList() = assertTrue("back on the list", AppDriver.waitFor { c.findViewById<android.view.View>(R.id.stRegisterNumber)?.isShown == true })
        c.findViewById<android.view.View>(R.id.stRegisterNumber).performClick()
        // A wrong registration number is refused by the server.
        type(c, R.id.edtCodeSms, "000000")
        c.findViewById<android.view.View>(R.id.btnSubmit).performClick()
        assertTrue("refused", AppDriver.waitFor { AppDriver.dialogTexts(c).any { it.contains("incorrect") } })
        tapDialog(c, c.getString(R.string.text_ok))
        type(c, R.id.edtCodeSms, issuance.registerNumber)
        c.findViewById<android.view.View>(R.id.btnSubmit).performClick()
        assertTrue("number checked", AppDriver.waitFor { issuance.checks["activated_code"] == 1 })
        CardsTest().tapDialog(c, c.getString(R.string.button_confirmation))
        onList()
        c.findViewById<android.view.View>(R.id.stMail).performClick()
        // The e-mail field opens empty, not with the server time app-configs gave (stored under its own key).
        assertTrue("e-mail step", AppDriver.waitFor { c.findViewById<android.widget.EditText>(R.id.edtMail)?.isShown == true })
        org.junit.Assert.assertEquals("", c.findViewById<android.widget.EditText>(R.id.edtMail).text.toString())
        type(c, R.id.edtMail, "taro@example.com")
        next(c, R.id.btnDone)
        tapDialog(c, c.getString(R.string.button_send))
        assertTrue("code sent", AppDriver.waitFor { issuance.emailCode != null && c.findViewById<android.view.View>(R.id.edtCodeSms)?.isShown == true })
        type(c, R.id.edtCodeSms, issuance.emailCode!!)
        c.findViewById<android.view.View>(R.id.btnSubmit).performClick()
        assertTrue("mail checked", AppDriver.waitFor { issuance.checks["mail"] == 1 })
        assertTrue("set", AppDriver.waitFor { AppDriver.dialogTexts(c).contains(c.getString(R.string.text_content_setting_mail_success)) })
        assertTrue(AppDriver.dialogTexts(c).none { "%" in it })
        CardsTest().tapDialog(c, c.getString(R.string.button_confirmation))
        onList()
        // Birthday: picked in the date sheet, with the gender.
        c.findViewById<android.view.View>(R.id.stBirthDay).performClick()
        var step: androidx.fragment.app.Fragment? = null
        assertTrue(AppDriver.waitFor { step = c.supportFragmentManager.fragments.firstOrNull { it is app.campaign.birthday.BirthdayCampaignFragment && it.isResumed }; step != null })
        fun sheet(id: Int) = step!!.childFragmentManager.fragments.firstNotNullOfOrNull { (it as? androidx.fragment.app.DialogFragment)?.dialog?.takeIf { d -> d.isShowing }?.findViewById<android.view.View>(id) }
        step!!.view!!.findViewById<android.view.View>(R.id.edtInputBirthDay).performClick()
        assertTrue("date sheet", AppDriver.waitFor { sheet(R.id.datePickerBirthDay) != null })
        (sheet(R.id.datePickerBirthDay) as android.widget.DatePicker).updateDate(1985, 9, 3)
        sheet(R.id.tvAcceptBottomSheet)!!.performClick()
        AppDriver.waitFor(400) { false }
        step!!.view!!.findViewById<android.view.View>(R.id.tvMale).performClick()
        AppDriver.waitFor(1200) { false }
        next(c, R.id.btnDone)
        assertTrue("birthday saved " + AppDriver.dialogTexts(c), AppDriver.waitFor { issuance.checks["birthday"] == 1 })
        assertTrue("1985-10-03" == issuance.dateBirth)
        tapDialog(c, c.getString(R.string.button_confirmation))
        onList()
        // Delivery address with the postcode look-up.
        c.findViewById<android.view.View>(R.id.stAddress).performClick()
        type(c, R.id.edtPostalCode, "1500002")
        assertTrue("looked up", AppDriver.waitFor { c.findViewById<TextView>(R.id.edtCity).text.toString() == "渋谷区" })
        type(c, R.id.edtStreet, "渋谷2-21-1")
        type(c, R.id.edtLastName, "山田"); type(c, R.id.edtFirstName, "太郎")
        type(c, R.id.edtLastNameKana, "ヤマダ"); type(c, R.id.edtFirstNameKana, "タロウ")
        next(c, R.id.btnSubmit)
        AppDriver.waitFor(2000) { issuance.checks["address"] == 1 }
        if (issuance.checks["address"] != 1) CardsTest().tapDialog(c, c.getString(R.string.text_ok)) || CardsTest().tapDialog(c, c.getString(R.string.button_confirmation)) // the address confirmation
        assertTrue("address sent " + AppDriver.dialogTexts(c), AppDriver.waitFor { issuance.checks["address"] == 1 })
        assertTrue("1500002" to "渋谷2-21-1" == issuance.postCode to issuance.street)
        AppDriver.waitFor(1500) { false }
        CardsTest().tapDialog(c, c.getString(R.string.button_confirmation))
        onList()
        // Card notes read.
        c.findViewById<android.view.View>(R.id.stNote).performClick()
        AppDriver.waitFor(1500) { false }
        next(c, R.id.btnSubmit)
        assertTrue("notes " + AppDriver.dialogTexts(c), AppDriver.waitFor { issuance.checks["notes"] == 1 })
        onList()
        // Every to-do done: Next sends the application, and the card is being made.
        AppDriver.waitFor(1200) { false }
        next(c, R.id.btnNext)
        assertTrue("sent " + AppDriver.dialogTexts(c), AppDriver.waitFor { issuance.unoStatus == "2" })
        assertTrue("requested", state.pendingIssuance(member)!!.unoStatus() == "2" && issuance.uno != null)
        // The closing screen's Next goes back to the main screen, whose to-do now follows the card being made.
        assertTrue(AppDriver.waitFor { c.supportFragmentManager.fragments.any { it is app.dorvotor.DorvoTorFragment && it.isResumed } })
        AppDriver.waitFor(1200) { false }
        next(c, R.id.btnNext)
        val home = AppDriver.next(c) as MainActivity
        assertTrue("to-do", AppDriver.waitFor { home.findViewById<android.view.View>(R.id.todoItemFour)?.isShown == true })
        home.findViewById<android.view.View>(R.id.todoItemFour).performClick()
        assertTrue(AppDriver.next(home) is jp.velmero.feature.main.card.status_register_card.StatusRegisterCardActivity)
    }
}
