/*
 * Starts IntroduceActivity with the caller's extras, using a different launch mode for each entry
 * point.
 */
package introduce

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.sms2.BaseActivity
import jp.velmero.feature.commons.introduce.IntroduceActivity
import onboarding.Navigator

class IntroduceNavigator : Navigator {
    override fun launchFromActivity(fromActivity: FragmentActivity, data: Bundle) {
        val intent = Intent(fromActivity, IntroduceActivity::class.java)
        intent.putExtras(data)
        // CLEAR_TASK with NEW_TASK makes IntroduceActivity the root of a fresh task and removes
        // every activity already in that task.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        fromActivity.startActivity(intent)
    }

    override fun launchFromFragmentActivity(fromActivity: BaseActivity<*, *>, data: Bundle) {
        val intent = Intent(fromActivity, IntroduceActivity::class.java)
        intent.putExtras(data)
        // CLEAR_TOP with SINGLE_TOP reuses an IntroduceActivity already in the back stack and
        // finishes the activities above it, instead of adding a new instance.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        fromActivity.startActivity(intent)
    }
}
