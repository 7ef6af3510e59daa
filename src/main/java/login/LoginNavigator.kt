package login

import android.os.Bundle
import jp.velmero.feature.commons.introduce.IntroduceActivity

/**
 * Opens the login screen from the intro screen. Implemented by app.auth.verify.LoginLauncher.
 */
interface LoginNavigator {
    fun launch(fromActivity: IntroduceActivity, data: Bundle)
}
