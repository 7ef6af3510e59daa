/*
 * Walks a forgotten-password reset from the log-in screen through ResetPasswordActivity's steps:
 * phone number, SMS code, birth date and new password, all against the test server. Back on the
 * same LoginActivity, it then checks that the old password is refused and the new one goes on to
 * SMS confirmation. The code the server issued is read back from its state, so no real SMS is
 * involved.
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
import jp.velmero.feature.auth.login.LoginActivity
import jp.velmero.feature.auth.reset_password.ResetPasswordActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {
    @After fun tearDown() = AppDriver.reset()

    private val phone = "09012345678"

    /** From log-in's reset link: number, SMS code (a wrong one refused), birth date and new password; then only the new password logs in. */
    @Test fun resetForgottenPassword() {
        AppDriver.server.state().seedMember()
        val login = openLogin()
        clickLink(login.findViewById(R.id.tvResetPassword))
        val reset = AppDriver.next(login) as ResetPasswordActivity

        reset.findViewById<EditText>(R.id.edtPhoneNumber).setText(phone)
        // The predicate is never true, so this only lets 1,100 ms pass; every tap on btnSubmit in
        // this test follows such a pause.
        AppDriver.waitFor(1100) { false }
        tap(reset.findViewById(R.id.btnSubmit))
        val send = reset.getString(R.string.text_send_sms_to_phone_number)
        assertTrue(dialogTexts(reset).toString(), AppDriver.waitFor { dialogView(reset, send, R.id.tvAccept) != null })
        dialogView(reset, send, R.id.tvAccept)!!.performClick()
        assertTrue(AppDriver.waitFor { reset.findViewById<View>(R.id.edtCodeSms)?.isShown == true })

        val code = AppDriver.server.state().lastCode("reset-password", phone)!!
        // Sends a code sure to differ from the real one: if the server issued 000000 the wrong try
        // is 111111, otherwise it is 000000.
        submitCode(reset, if (code == "000000") "111111" else "000000")
        assertTrue(dialogTexts(reset).toString(), AppDriver.waitFor { dialogTexts(reset).any { it.contains("code is incorrect") } })
        // The error dialog is closed through its accept button before the real code goes in; the
        // safe call skips the click if the button is not found.
        dialogTexts(reset).first { it.contains("code is incorrect") }.let { dialogView(reset, it, R.id.tvAccept)?.performClick() }
        submitCode(reset, code)
        assertTrue(AppDriver.waitFor { reset.findViewById<View>(R.id.edtNewPassword)?.isShown == true })

        // The birth date is written into the TextView directly, without opening a picker.
        reset.findViewById<TextView>(R.id.tvBirthDay).text = "1990/04/01"
        reset.findViewById<EditText>(R.id.edtNewPassword).setText("NewPass456")
        reset.findViewById<EditText>(R.id.edtConfirmNewPassword).setText("NewPass456")
        AppDriver.waitFor(1100) { false }
        tap(reset.findViewById(R.id.btnSubmit))
        val done = reset.getString(R.string.text_reset_password_success)
        assertTrue(AppDriver.describe(reset).toString(), AppDriver.waitFor { AppDriver.describe(reset).any { it.contains(done) } })
        AppDriver.waitFor(1100) { false }
        // After the success text shows, the same submit button closes the flow, which the
        // isFinishing wait confirms.
        tap(reset.findViewById(R.id.btnSubmit))
        assertTrue(AppDriver.waitFor { reset.isFinishing })

        // The password used before the reset must now be refused with the server's message.
        enterLogin(login, phone, "Velmero123")
        val refused = "The phone number (or e-mail) or password is incorrect."
        assertTrue(dialogTexts(login).toString(), AppDriver.waitFor { dialogTexts(login).contains(refused) })
        dialogView(login, refused, R.id.tvAccept)!!.performClick()
        enterLogin(login, phone, "NewPass456")
        // Hands over to LoginTest.confirmSms to finish the log-in made with the new password.
        LoginTest.confirmSms(login)
    }

    private fun submitCode(reset: ResetPasswordActivity, code: String) {
        reset.findViewById<EditText>(R.id.edtCodeSms).setText(code)
        AppDriver.waitFor(1100) { false }
        tap(reset.findViewById(R.id.btnSubmit))
    }
}
