package navigator

import android.os.Bundle
import jp.velmero.feature.auth.login.LoginActivity

/**
 * Opens the logged-out phone number change (ChangePhoneNoActivity) from the log-in screen.
 * Implemented by app.changephone.ChangePhoneNoLauncher.
 */
interface ChangePhoneNavigator {
    fun navigate(fromActivity: LoginActivity, data: Bundle)
}
