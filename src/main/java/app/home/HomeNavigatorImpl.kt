/*
 * Starts MainActivity with the caller's extras, differing only in how the task back stack is
 * treated; reset has nothing to release.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.sms2.BaseActivity
import jp.velmero.feature.main.MainActivity
import stack.ActivityStackHolder

class HomeNavigatorImpl : ActivityStackHolder {
    override fun navigateToMain(
        fromActivity: FragmentActivity,
        data: Bundle,
    ) {
        val intent = Intent(fromActivity, MainActivity::class.java)
        intent.putExtras(data)
        fromActivity.startActivity(intent)
    }
    override fun onReset() {

    }
    override fun navigateToMainTask(
        fromActivity: BaseActivity<*, *>,
        data: Bundle,
    ) {
        val intent = Intent(fromActivity, MainActivity::class.java)
        intent.putExtras(data)
        // A new, cleared task makes MainActivity the only activity in it, so Back cannot return to
        // the caller.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        fromActivity.startActivity(intent)
    }

    override fun navigateToMainFromTelsaVo(
        fromActivity: BaseActivity<*, *>,
        data: Bundle,
    ) {
        val intent = Intent(fromActivity, MainActivity::class.java)
        intent.putExtras(data)
        // If MainActivity is already in the stack, activities above it are finished and that
        // instance gets the intent through onNewIntent instead of being recreated.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TOP
        fromActivity.startActivity(intent)
    }

}
