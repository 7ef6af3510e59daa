/*
 * Opens the reset-password screen from the login screen, copying every entry of the given bundle
 * into the new intent's extras so the next activity receives them.
 */
package app.auth.resetpassword

import android.content.Intent
import android.os.Bundle
import jp.velmero.feature.auth.login.LoginActivity
import jp.velmero.feature.auth.reset_password.ResetPasswordActivity
import navigator.ResetPasswordNavigator

class LoginToResetPasswordNavigator : ResetPasswordNavigator {
    override fun openResetPassword(fromActivity: LoginActivity, data: Bundle) {
        val intent = Intent(fromActivity, ResetPasswordActivity::class.java)
        intent.putExtras(data)
        fromActivity.startActivity(intent)
    }
}
