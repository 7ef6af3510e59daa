package jp.velmero

import jp.velmero.feature.commons.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: the app from its launcher, as a user meets it. Prints the screen that
 * shows after start-up and writes its picture to target/screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppRun {
    @Test fun run() {
        println("server: " + AppDriver.server.baseUrl())
        // -Dvelmero.member=true starts as a returning member, with the session a log-in stores.
        if (System.getProperty("velmero.member") == "true") AppDriver.signIn()
        var screen: android.app.Activity = AppDriver.start(SplashActivity::class.java)
        while (true) screen = AppDriver.next(screen, 5_000) ?: break
        AppDriver.waitFor(1_000) { false }
        println("== screen: " + screen.javaClass.name)
        AppDriver.describe(screen).forEach { println("  $it") }
        val png = File(System.getProperty("velmero.screen", "target/screen.png")).absoluteFile
        AppDriver.screenshot(screen, png)
        println("== picture: $png")
    }
}
