package profile

import androidx.fragment.app.FragmentManager
import jp.velmero.R
import jp.velmero.feature.profile.SettingAccountActivity

/**
 * Once the back stack is empty again the account menu is showing, so the toolbar gets the menu's
 * title back through errorMessage, which the activity shows as the toolbar title.
 */
class SettingAccountBackStackListener(private val activity: SettingAccountActivity) :
    FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        if (activity.supportFragmentManager.backStackEntryCount == 0) {
            activity.viewModel.errorMessage.value = activity.getString(R.string.text_setting_account)
        }
    }
}
