/*
 * Robolectric test of the pass-code lock shown when a member returns after the lock time. It
 * writes the pass code, lock time and last pause time straight into EncryptedPreferences, then
 * clears the session flag and starts the app from splash. The pass-code dialog fragment is found
 * by its tag, and digits are tapped on its keypad by the number each key shows. The session flag
 * in AppSettings is the signal of whether the lock was passed.
 */
package jp.velmero

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.config.AppSettings
import app.prefs.EncryptedPreferences
import jp.velmero.core.widget.viewInApp.PassCodeView
import jp.velmero.feature.commons.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import ui.passcode.PassCodeDialogFragment

@RunWith(RobolectricTestRunner::class)
class PassCodeLockTest {
    @After fun tearDown() = AppDriver.reset()

    /**
     * A member with a pass code and a ten-second lock time comes back after a minute: the pass-code
     * dialog shows, without the biometric key (the device reports none); a wrong code leaves it locked,
     * the right one unlocks.
     */
    @Test fun passCodeAfterTheLockTime() {
        AppDriver.signIn()
        val prefs = GlobalContext.get().get<EncryptedPreferences>()
        prefs.put("1234", "KEY_PASS_CODE")
        // Lock time of 10,000 ms against a pause 60,000 ms ago: 60 s elapsed exceeds 10 s, so the
        // lock must apply.
        prefs.put(10_000L, "KEY_PASS_CODE_TIME")
        prefs.put(System.currentTimeMillis() - 60_000L, "KEY_PREVIOUS_PAUSE_TIME")
        // Starting without a session makes the app treat the member as not yet unlocked.
        AppSettings.hasSession = false

        val splash = AppDriver.start(SplashActivity::class.java)
        var lock: PassCodeDialogFragment? = null
        // also stores the found fragment in lock while the null check decides the wait.
        assertTrue("no pass-code dialog", AppDriver.waitFor { lockOf(splash)?.also { lock = it } != null })
        val pad = lock!!.dialog!!.window!!.decorView
        assertNotNull(pad.findViewById<View>(R.id.passCode1))
        assertFalse(pad.findViewById<View>(R.id.ivBiometricAuth).isShown)

        type(pad, "9999")
        // The wait gives the wrong code's check time to finish before the assertions.
        AppDriver.waitFor(1500) { false }
        assertFalse(AppSettings.hasSession)
        assertTrue(lock!!.dialog?.isShowing == true)

        type(pad, "1234")
        assertTrue(AppDriver.waitFor { AppSettings.hasSession })
    }

    /**
     * Looked up by the tag equal to the fragment's simple class name. It returns null until the
     * dialog is actually showing.
     */
    private fun lockOf(activity: FragmentActivity): PassCodeDialogFragment? =
        (activity.supportFragmentManager.findFragmentByTag(PassCodeDialogFragment::class.java.simpleName) as? PassCodeDialogFragment)
            ?.takeIf { it.dialog?.isShowing == true }

    private fun type(pad: View, code: String) {
        for (c in code) {
            // Each tap is asserted and followed by a short wait, so the keypad handles digits one
            // at a time.
            assertTrue("key $c", AppDriver.tap(key(pad, c)))
            AppDriver.waitFor(50) { false }
        }
    }

    companion object {
        /** The pass-code key that reads [digit], as a user finds it on the keypad. */
        fun key(pad: View, digit: Char): View {
            val keys = mutableListOf<View>()
            fun walk(v: View) {
                if (v is PassCodeView && v.isShown) keys += v
                if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(pad)
            return keys.single { k -> k.findViewById<android.widget.TextView>(R.id.mTvNumber).text.toString() == digit.toString() }
        }
    }
}
