package jp.velmero

import jp.velmero.feature.commons.introduce.IntroduceActivity
import jp.velmero.feature.commons.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
}
