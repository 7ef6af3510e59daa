/*
 * Robolectric tests of VerifyActivity opened the way a push notification opens it, with the
 * one-time code and its expiry as JSON in the "verify_extra" extra. pushed builds that intent with
 * an expiry a given number of seconds from now. A future expiry must show the code, its countdown
 * and a working copy button, while a past one must send the app to MainActivity and finish the
 * screen.
 */
package jp.velmero

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import jp.velmero.feature.verify.VerifyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class VerifyTest {
    @After fun tearDown() = AppDriver.reset()

    /** The intent the code's push notification opens (its pinpoint.jsonBody as "verify_extra"). */
    private fun pushed(otp: String, expiresInSeconds: Long) =
        Intent(RuntimeEnvironment.getApplication(), VerifyActivity::class.java).putExtra(
            "verify_extra",
            """{"otp":"$otp","expiration_datetime":"${LocalDateTime.now().plusSeconds(expiresInSeconds).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))}"}"""
        )

    /** The pushed code shows with its time left and is copied by the button. */
    @Test fun pushedCodeShowsAndCopies() {
        AppDriver.signIn()
        val verify = AppDriver.start(VerifyActivity::class.java, pushed("482913", 300))
        assertEquals("482913", verify.findViewById<TextView>(R.id.verifyCode).text.toString())
        // 300 seconds left shows as 5:00 at first and 4:59 or less once a second passes; the
        // pattern takes an optional leading space and a space among the seconds digits, and the
        // actual text is the failure message.
        assertTrue(verify.findViewById<TextView>(R.id.timeLimitTextView).text.toString(), verify.findViewById<TextView>(R.id.timeLimitTextView).text.matches(Regex(" ?[45]:[ 0-9]{2}")))
        // The binding is cast to reach the copy button; its inner viewClick view takes the click.
        verify.binding.let { it as verifybinding.VerifyBinding }.btnVerifyCodeCopy.viewClick.performClick()
        val clipboard = verify.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("482913", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /** An expired code is not shown: the screen returns to the main screen, marked as expired. */
    @Test fun expiredCodeLeavesForMain() {
        AppDriver.signIn()
        val verify = AppDriver.start(VerifyActivity::class.java, pushed("482913", -60))
        // Robolectric's shadow records the intent the activity started; a null here means nothing
        // was started.
        val started = shadowOf(verify).nextStartedActivity
        assertEquals("jp.velmero.feature.main.MainActivity", started.component!!.className)
        // Same key as the pushed extra, now read as a boolean; with the default false, this
        // assertion proves the flag was set to true.
        assertTrue(started.getBooleanExtra("verify_extra", false))
        assertTrue(verify.isFinishing)
    }
}
