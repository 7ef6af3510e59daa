package app.register

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import jp.velmero.feature.auth.register.RegisterActivity
import navigation.AuthNavigator

/**
 * Log-in's card steps open the registration (RegisterActivity) with the log-in's bundle under
 * "EXTRA_ARGS", as RegisterActivityLauncher does for "create card": "extra_login" = "ALREADY_CARD"
 * shows its "already have a card" page (from there on).
 */
class RegisterAuthNavigator : AuthNavigator {
    override fun navigate(fromActivity: FragmentActivity, data: Bundle) {
        val intent = Intent(fromActivity, RegisterActivity::class.java)
        intent.putExtra("EXTRA_ARGS", data)
        fromActivity.startActivity(intent)
    }

    /** The first commit has no screen for authenticating a link or link-plus card. */
    override fun navigateToAuthLink(fromActivity: FragmentActivity, data: Bundle) {
        throw UnsupportedOperationException("No screen authenticates a link card: the app has none")
    }
}
