package jp.velmero

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.contracts.TokenRepository
import jp.velmero.NoticesTest.Companion.dialogTexts
import jp.velmero.NoticesTest.Companion.dialogView
import jp.velmero.feature.auth.login.LoginActivity
import jp.velmero.feature.commons.introduce.IntroduceActivity
import jp.velmero.feature.commons.splash.SplashActivity
import jp.velmero.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.State

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @After fun tearDown() = AppDriver.reset()

    /** From the intro, phone and password, the SMS sent on confirming, its code: the main screen opens with a session. */
    @Test fun logInWithPasswordAndSmsCode() {
        AppDriver.server.state().seedMember()
        val login = openLogin()
        enterLogin(login, "09012345678", State.SEED_PASSWORD)
        confirmSms(login)
        val code = AppDriver.server.state().lastCode("authenticate", "09012345678")
        assertNotNull("the server sent no code", code)
        submitCode(login, code!!)
        val main = AppDriver.next(login)
        assertTrue("main expected, got $main", main is MainActivity)
        assertTrue(GlobalContext.get().get<TokenRepository>().hasValidToken())
    }

    /** No push token yet, and Firebase gives none (no Play services here): the log-in still goes on to the SMS step. */
    @Test fun logInWithoutPushToken() {
        AppDriver.server.state().seedMember()
        val login = openLogin(pushToken = null)
        enterLogin(login, "09012345678", State.SEED_PASSWORD)
        confirmSms(login)
    }

    /** A wrong password is refused with the server's message; a short code is refused in words; a wrong code too, and no session is stored. */
    @Test fun wrongPasswordAndWrongCodeAreRefused() {
        AppDriver.server.state().seedMember()
        val login = openLogin()
        enterLogin(login, "09012345678", "Wrong1234")
        val refused = "The phone number (or e-mail) or password is incorrect."
        assertTrue(dialogTexts(login).toString(), AppDriver.waitFor { dialogTexts(login).contains(refused) })
        dialogView(login, refused, R.id.tvAccept)!!.performClick()

        enterLogin(login, "09012345678", State.SEED_PASSWORD)
        confirmSms(login)
        submitCode(login, "123")
        assertEquals("Enter the six-digit code.", login.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilCodeSms).error.toString())
        val code = AppDriver.server.state().lastCode("authenticate", "09012345678")!!
        submitCode(login, if (code == "000000") "111111" else "000000")
        assertTrue(dialogTexts(login).toString(), AppDriver.waitFor { dialogTexts(login).any { it.contains("code is incorrect") } })
        assertFalse(GlobalContext.get().get<TokenRepository>().hasValidToken())
    }

    companion object {
        /** The launcher as a new user, then the intro's log-in link. */
        fun openLogin(pushToken: String? = "fcm-device-token"): LoginActivity {
            val intro = AppDriver.next(AppDriver.start(SplashActivity::class.java)) as IntroduceActivity
            // The push token Firebase hands the app at install (MyFirebaseMessagingService.onNewToken); null: none yet.
            pushToken?.let { GlobalContext.get().get<app.prefs.EncryptedPreferences>().put(it, "KEY_DEVICE_TOKEN") }
            clickLink(intro.findViewById(R.id.tvLogin))
            val login = AppDriver.next(intro)
            assertTrue("log-in expected, got $login", login is LoginActivity)
            assertTrue(AppDriver.waitFor { login!!.findViewById<View>(R.id.btnLoginSubmit)?.isShown == true })
            return login as LoginActivity
        }

        /** Taps the clickable part (a ClickableSpan) of a text, as the app's links are made. */
        fun clickLink(view: android.widget.TextView) {
            val text = view.text as android.text.Spanned
            text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java).first().onClick(view)
        }

        /** Taps a button as a finger does, at its centre. */
        fun tap(view: View) {
            assertTrue("not on the screen: $view", AppDriver.tap(view))
        }

        fun enterLogin(login: Activity, phoneOrEmail: String, password: String) {
            login.findViewById<EditText>(R.id.edtPhoneNumber).setText(phoneOrEmail)
            login.findViewById<EditText>(R.id.edtPassword).setText(password)
            // The button lets one tap a second through.
            AppDriver.waitFor(1100) { false }
            tap(login.findViewById(R.id.btnLoginSubmit))
        }

        /** The dialog asking to send the SMS to the number: send. */
        fun confirmSms(login: LoginActivity) {
            val title = login.getString(R.string.text_send_sms_to_phone_number)
            assertTrue(dialogTexts(login).toString(), AppDriver.waitFor { dialogView(login, title, R.id.tvAccept) != null || dialogTexts(login).any { it.contains(title) } })
            (dialogView(login, title, R.id.tvAccept) ?: dialogTexts(login).let { error("no send button: $it") }).performClick()
            assertTrue(AppDriver.waitFor { login.findViewById<View>(R.id.btnConfirmCodeSubmit)?.isShown == true })
        }

        fun submitCode(login: Activity, code: String) {
            login.findViewById<EditText>(R.id.edtCodeSms).setText(code)
            AppDriver.waitFor(1100) { false }
            assertEquals(login.getString(R.string.button_login), login.findViewById<android.widget.TextView>(R.id.btnConfirmCodeSubmit).text.toString())
            tap(login.findViewById(R.id.btnConfirmCodeSubmit))
        }
    }
}
