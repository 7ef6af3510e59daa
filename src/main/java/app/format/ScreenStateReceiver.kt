package app.format

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.config.AppSettings

/**
 * Registered by BaseActivity for ACTION_SCREEN_ON and ACTION_SCREEN_OFF. Turning the screen off
 * ends the unlocked session, so the passcode is asked again when the app comes back.
 */
class ScreenStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == Intent.ACTION_SCREEN_OFF) {
            AppSettings.hasSession = false
        }
    }
}
