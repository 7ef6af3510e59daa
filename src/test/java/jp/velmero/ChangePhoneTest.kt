/*
 * Changes a seeded member's registered phone number from the log-in screen while logged out, step
 * by step through the change-phone activity, then proves the change by logging in. Taps, links and
 * dialog lookups come from the companions of LoginTest and NoticesTest.
 */
package jp.velmero

import android.view.View
import android.widget.EditText
import android.widget.TextView
import jp.velmero.LoginTest.Companion.clickLink
import jp.velmero.LoginTest.Companion.enterLogin
import jp.velmero.LoginTest.Companion.openLogin
import jp.velmero.LoginTest.Companion.tap
import jp.velmero.NoticesTest.Companion.dialogTexts
import jp.velmero.NoticesTest.Companion.dialogView
import jp.velmero.feature.auth.change_phone.ChangePhoneNoActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.State

@RunWith(RobolectricTestRunner::class)
class ChangePhoneTest {
    @After fun tearDown() = AppDriver.reset()

    /**
     * From log-in's change-phone link: registered number, password (a wrong one refused) and card
     * number; the new number and its SMS code; the birth date: the new number logs in, the old doesn't.
     */
    @Test fun changeRegisteredPhoneWhileLoggedOut() {
        val state = AppDriver.server.state()
        state.seedMember()
        // The default card's uno is the card number the first step asks for alongside the old
        // number and password.
        val uno = state.defaultCard(state.memberByPhoneOrEmail("09012345678")!!).uno()
        val login = openLogin()
        clickLink(login.findViewById(R.id.tvChangePhoneNumber))
        val change = AppDriver.next(login) as ChangePhoneNoActivity

        // A wrong password first; the refusal dialog is found by its exact text and closed with
        // its accept button before the right password is tried.
        enterOld(change, "Wrong1234", uno)
        val refused = "The phone number, password or card number is incorrect."
        // The assertion message lists the dialog texts, so a failure shows what was shown instead.
        assertTrue(dialogTexts(change).toString(), AppDriver.waitFor { dialogTexts(change).contains(refused) })
        dialogView(change, refused, R.id.tvAccept)!!.performClick()
        enterOld(change, State.SEED_PASSWORD, uno)
        assertTrue(AppDriver.waitFor { change.findViewById<View>(R.id.phoneInput)?.isShown == true })

        change.findViewById<EditText>(R.id.phoneInput).setText("08087654321")
        // Lets 1.1 seconds pass after typing before the submit is tapped.
        AppDriver.waitFor(1100) { false }
        tap(change.findViewById(R.id.submitButton))
        val send = change.getString(R.string.text_send_sms_to_phone_number)
        // Sending the SMS asks for confirmation first; the test waits for that dialog's accept
        // button and taps it.
        assertTrue(dialogTexts(change).toString(), AppDriver.waitFor { dialogView(change, send, R.id.tvAccept) != null })
        dialogView(change, send, R.id.tvAccept)!!.performClick()
        assertTrue(AppDriver.waitFor { change.findViewById<View>(R.id.edtCodeSms)?.isShown == true })

        // The code comes from the server's record of the last change-phone code sent to the new
        // number.
        change.findViewById<EditText>(R.id.edtCodeSms).setText(state.lastCode("change-phone", "08087654321"))
        AppDriver.waitFor(1100) { false }
        tap(change.findViewById(R.id.btnSubmit))
        assertTrue(AppDriver.waitFor { change.findViewById<View>(R.id.tvBirthDay)?.isShown == true })

        // The birth date from its picker, as a user picks it: that makes Register ready.
        tap(change.findViewById(R.id.tvBirthDay))
        var sheet: android.app.Dialog? = null
        // Takes the last shown dialog that holds the birth-date picker, so earlier dialogs are
        // ignored.
        assertTrue(AppDriver.waitFor { org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.datePickerBirthDay) != null }.also { sheet = it } != null })
        // DatePicker months start at 0, so 3 picks April: the date set is 1 April 1990.
        sheet!!.findViewById<android.widget.DatePicker>(R.id.datePickerBirthDay).updateDate(1990, 3, 1)
        sheet!!.findViewById<View>(R.id.tvAcceptBottomSheet).performClick()
        AppDriver.waitFor(1100) { false }
        tap(change.findViewById(R.id.btnSubmit))
        val done = change.getString(R.string.text_change_phone_number_success)
        // describe lists the screen's texts, used both to find the success text and as the failure
        // message.
        assertTrue(AppDriver.describe(change).toString(), AppDriver.waitFor { AppDriver.describe(change).any { it.contains(done) } })
        AppDriver.waitFor(1100) { false }
        tap(change.findViewById(R.id.btnSubmit))
        assertTrue(AppDriver.waitFor { change.isFinishing })

        // The old number is now unknown, so log-in with it is refused before the new number logs
        // in with the same password.
        enterLogin(login, "09012345678", State.SEED_PASSWORD)
        val unknown = "The phone number (or e-mail) or password is incorrect."
        assertTrue(dialogTexts(login).toString(), AppDriver.waitFor { dialogTexts(login).contains(unknown) })
        dialogView(login, unknown, R.id.tvAccept)!!.performClick()
        enterLogin(login, "08087654321", State.SEED_PASSWORD)
        LoginTest.confirmSms(login)
    }

    /**
     * Always types the seeded member's number as the old one; only the password and card number
     * vary.
     */
    private fun enterOld(change: ChangePhoneNoActivity, password: String, uno: String) {
        change.findViewById<EditText>(R.id.edtPhoneNumberOld).setText("09012345678")
        change.findViewById<EditText>(R.id.edtPassword).setText(password)
        change.findViewById<EditText>(R.id.edtUno).setText(uno)
        AppDriver.waitFor(1100) { false }
        // Fails unless AppDriver.tap reports the submit tapped, the condition the message names.
        assertTrue("card-number step's submit within the screen", AppDriver.tap(change.findViewById(R.id.btnSubmit)))
    }
}
