package jp.velmero

import app.contracts.AuthRepository
import app.contracts.SmsRepository
import app.config.AppSettings
import jp.velmero.core.data.source.remote.api.error.RetrofitException
import jp.velmero.core.widget.viewInApp.BottomButton
import jp.velmero.feature.auth.register.RegisterActivity
import jp.velmero.feature.commons.splash.SplashActivity
import jp.velmero.feature.commons.term_and_service.TermAndServicesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Sign-up: the intro's register button, the terms (J3), the registration's first steps (J4). */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    @After fun tearDown() = AppDriver.reset()

    /** J3: intro → register → the latest terms → agree → the registration's phone number page (J4). */
    @Test fun introTermsLeadToRegistration() {
        val intro = AppDriver.next(AppDriver.start(SplashActivity::class.java))!!
        intro.findViewById<BottomButton>(R.id.btnRegister).viewClick.performClick()
        val terms = AppDriver.next(intro)
        assertTrue("terms expected, got $terms", terms is TermAndServicesActivity)
        val current = AppDriver.server.state().currentTerms("")
        assertTrue(AppDriver.describe(terms!!).toString(), AppDriver.describe(terms).any { it.contains(current.content()) })
        terms.findViewById<BottomButton>(R.id.btnAgree).viewClick.performClick()
        val register = AppDriver.next(terms)
        assertTrue("registration expected, got $register", register is RegisterActivity)
        AppDriver.waitFor(3_000) { false }
        val screen = AppDriver.describe(register!!)
        assertTrue(screen.toString(), screen.any { it.contains("#edtPhoneNumber") })
        assertTrue(screen.toString(), screen.any { it.contains(register.getString(R.string.title_step_one_ua_1_1_1)) })
    }

    /** J4's rules, through the app's repositories: a new phone number registers; a wrong SMS code is refused. */
    @Test fun registrationRefusesWrongCodeAndTakenNumber() {
        AppDriver.start(SplashActivity::class.java)
        val koin = GlobalContext.get()
        val auth = koin.get<AuthRepository>()
        val registered = auth.register("09087654321", "password123", "password123", "device").blockingGet()!!
        AppSettings.sessionToken = registered.accessToken
        assertEquals("09087654321", koin.get<SmsRepository>().registrationRequest().blockingGet().phone)
        val wrong = runCatching { auth.verifyCode("000000x").blockingGet() }.exceptionOrNull()
        assertTrue("$wrong", wrong is RetrofitException && wrong.code == 422)
        val taken = runCatching { auth.register("09087654321", "password123", "password123", "device").blockingGet() }.exceptionOrNull()
        assertTrue("$taken", taken is RetrofitException && taken.code == 422)
    }
}
