package navigation

import android.app.Activity
import android.content.Intent
import jp.velmero.feature.commons.splash.SplashActivity

/**
 * Home is where the launcher leads: the splash screen, in a new task, opens the main screen for a
 * stored session and the intro screen without one (after unsubscribing, the session is gone).
 */
class LauncherNavigator : Navigator {
    override fun backToHome(activity: Activity) {
        val intent = Intent(activity, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        activity.finish()
    }
}
