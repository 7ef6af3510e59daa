package navigator

import android.os.Bundle
import jp.velmero.feature.auth.login.LoginActivity

/**
 * Opens the password reset screen from the log-in screen. Implemented by
 * app.auth.resetpassword.LoginToResetPasswordNavigator; the log-in screen calls navigate.
 */
interface ResetPasswordNavigator {
    fun openResetPassword(fromActivity: LoginActivity, data: Bundle)

    fun navigate(fromActivity: LoginActivity, data: Bundle) = openResetPassword(fromActivity, data)
}
