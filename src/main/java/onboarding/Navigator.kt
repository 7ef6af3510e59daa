package onboarding

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.sms2.BaseActivity

/**
 * Opens the intro screen (IntroduceActivity) for a user without a session. Implemented by
 * introduce.IntroduceNavigator.
 */
interface Navigator {
    /**
     * The intro screen becomes the only activity of a new task.
     */
    fun launchFromActivity(fromActivity: FragmentActivity, data: Bundle = Bundle())

    /**
     * An intro screen already in the task is reused and the activities above it are finished.
     */
    fun launchFromFragmentActivity(fromActivity: BaseActivity<*, *>, data: Bundle = Bundle())
}
