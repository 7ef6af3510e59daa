package app.changephone

import android.content.Intent
import android.os.Bundle
import jp.velmero.feature.auth.change_phone.ChangePhoneNoActivity
import jp.velmero.feature.auth.login.LoginActivity
import navigator.ChangePhoneNavigator

/**
 * Opens the phone change while logged out (ChangePhoneNoActivity) from the log-in screen, which
 * stays below it; data's extras are handed on.
 */
class ChangePhoneNoLauncher : ChangePhoneNavigator {
    override fun navigate(fromActivity: LoginActivity, data: Bundle) {
        val intent = Intent(fromActivity, ChangePhoneNoActivity::class.java)
        intent.putExtras(data)
        fromActivity.startActivity(intent)
    }
}
