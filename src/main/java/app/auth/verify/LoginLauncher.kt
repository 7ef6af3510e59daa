/*
 * Starts the login screen from the introduction screen. Every extra in the given bundle is copied
 * onto the launching intent, so the login screen receives the same data.
 */
package app.auth.verify

import android.content.Intent
import android.os.Bundle
import jp.velmero.feature.auth.login.LoginActivity
import jp.velmero.feature.commons.introduce.IntroduceActivity
import login.LoginNavigator

class LoginLauncher : LoginNavigator {
    override fun launch(fromActivity: IntroduceActivity, data: Bundle) {
        val intent = Intent(fromActivity, LoginActivity::class.java)
        intent.putExtras(data)
        fromActivity.startActivity(intent)
    }

}
