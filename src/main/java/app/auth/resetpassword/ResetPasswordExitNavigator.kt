package app.auth.resetpassword

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import jp.velmero.feature.auth.login.LoginActivity
import navigator.Navigator

/**
 * Closes the password reset and goes back to the log-in screen it was opened from (a guess: the
 * first commit names no target), which is brought to the front with data as its extras.
 */
class ResetPasswordExitNavigator : Navigator {
    override fun navigate(fromActivity: FragmentActivity, data: Bundle) {
        val intent = Intent(fromActivity, LoginActivity::class.java)
        intent.putExtras(data)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        fromActivity.startActivity(intent)
        fromActivity.finish()
    }
}
