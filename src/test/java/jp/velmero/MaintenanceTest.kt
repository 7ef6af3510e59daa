/*
 * Robolectric test of the maintenance screen against the fake server that AppDriver exposes. A
 * seeded member signs in after the server is switched into maintenance, and the app lands on the
 * maintenance screen showing the server's message. Reload is tapped twice: once while maintenance
 * holds, when the screen must stay, and once after it is cleared, when the app must move on to the
 * intro screen.
 */
package jp.velmero

import android.widget.TextView
import jp.velmero.feature.commons.introduce.IntroduceActivity
import jp.velmero.feature.commons.maintenance.MaintenanceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MaintenanceTest {
    @After fun tearDown() = AppDriver.reset()

    /** The server goes into maintenance (every call 503): a log-in's call opens the notice; reload stays until it is over, then goes on. */
    @Test fun maintenanceNoticeThenRetry() {
        val message = "Maintenance until 06:00."
        // The member must exist before the login screen opens, so the later credentials match the
        // server's seed.
        AppDriver.server.state().seedMember()
        val login = LoginTest.openLogin()
        // Maintenance is switched on only after the login screen is up, so the log-in call is what
        // meets it.
        AppDriver.server.state().setServiceMaintenance(true, message)
        LoginTest.enterLogin(login, "09012345678", server.State.SEED_PASSWORD)
        val maintenance = AppDriver.next(login) as MaintenanceActivity
        val text = maintenance.findViewById<TextView>(R.id.tvContentWarningMaintenance)
        assertEquals(message, text.text.toString())

        // The predicate never holds, so this only lets time pass before the reload tap.
        AppDriver.waitFor(1100) { false }
        maintenance.findViewById<android.view.View>(R.id.ivReload).performClick()
        // Waiting for loading to end means the reload's call has answered before the message and
        // screen are checked.
        assertTrue(AppDriver.waitFor { maintenance.viewModel.loading4.value == false })
        assertEquals(message, text.text.toString())
        assertTrue(!maintenance.isFinishing)

        // Clearing the flag makes the next reload succeed and hand over to the next activity.
        AppDriver.server.state().setServiceMaintenance(false, null)
        AppDriver.waitFor(1100) { false }
        maintenance.findViewById<android.view.View>(R.id.ivReload).performClick()
        val next = AppDriver.next(maintenance)
        assertTrue("intro expected, got $next", next is IntroduceActivity)
        assertTrue(maintenance.isFinishing)
    }
}
