package jp.velmero

import app.contracts.TokenRepository
import jp.velmero.core.data.models.Token
import jp.velmero.feature.commons.introduce.IntroduceActivity
import jp.velmero.feature.main.MainActivity
import jp.velmero.feature.commons.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After fun tearDown() = AppDriver.reset()

    /** A new user: no stored session, so the launcher leads to the intro screen. */
    @Test fun launcherWithoutSessionOpensIntro() {
        val intro = AppDriver.next(AppDriver.start(SplashActivity::class.java))
        assertTrue("intro expected, got $intro", intro is IntroduceActivity)
        val screen = AppDriver.describe(intro!!)
        assertTrue(screen.toString(), screen.any { it.contains(intro.getString(R.string.button_register)) })
        assertTrue(screen.toString(), screen.any { it.contains("#tvLogin") })
    }

    /** A returning member: the session a log-in stores leads the launcher to the main screen. */
    @Test fun launcherWithSessionOpensMain() {
        FakeAndroidKeyStore.install()
        GlobalContext.get().get<TokenRepository>().saveToken(Token(tokenType = "Bearer", accessToken = "a-session"))
        val next = AppDriver.next(AppDriver.start(SplashActivity::class.java))
        assertTrue("main expected, got $next", next is MainActivity)
    }

    /** A blank stored token is no session: the launcher still leads to the intro screen. */
    @Test fun blankTokenIsNoSession() {
        FakeAndroidKeyStore.install()
        GlobalContext.get().get<TokenRepository>().saveToken(Token(accessToken = "  "))
        assertTrue(AppDriver.next(AppDriver.start(SplashActivity::class.java)) is IntroduceActivity)
    }
}
