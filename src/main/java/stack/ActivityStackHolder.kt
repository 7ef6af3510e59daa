package stack

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.sms2.BaseActivity

/**
 * Opens MainActivity, the screen a logged-in user lands on. Implemented by
 * app.home.HomeNavigatorImpl; the methods differ only in the back stack they leave behind.
 */
interface ActivityStackHolder {
    /**
     * MainActivity goes on top of the current back stack.
     */
    fun navigateToMain(fromActivity: FragmentActivity, data: Bundle = Bundle())

    /** The same as navigateToMain, as the maintenance screen calls it once maintenance is over. */
    fun navigate(fromActivity: FragmentActivity) = navigateToMain(fromActivity)

    /**
     * Drops any state the navigator keeps before the back stack is replaced.
     */
    fun onReset()

    /**
     * MainActivity becomes the root of a new task; earlier screens are gone.
     */
    fun navigateToMainTask(fromActivity: BaseActivity<*, *>, data: Bundle = Bundle())

    /**
     * Used after card creation: an existing MainActivity is brought back instead of a new copy.
     */
    fun navigateToMainFromTelsaVo(fromActivity: BaseActivity<*, *>, data: Bundle = Bundle())
}
