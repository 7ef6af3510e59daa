/*
 * Disables the login text view before launching through pushService with an empty Bundle, so
 * further taps can't trigger it again.
 */
package introduce

import android.os.Bundle
import app.extensions.setViewEnabled
import jp.velmero.feature.commons.introduce.IntroduceActivity

class LoginClickHandler(private val activity: IntroduceActivity) : () -> Unit {
    override fun invoke() {
        activity.viewBinding.tvLogin.setViewEnabled(false)
        activity.pushService.value.launch(activity, Bundle())
    }
}
