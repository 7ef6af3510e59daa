/*
 * Handles toolbar back clicks by popping the back stack, or by calling onBackPressed when there is
 * nothing to pop. When the network is unavailable, it inverts swSystem and refreshes the activity.
 */
package ui.touch

import app.extensions.popBackStackIfPossible
import app.format.ClickThrottle
import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.feature.settings.notification.SettingNotificationActivity

class SystemSwitchListener(val activity: SettingNotificationActivity) : MainToolbar.ToolbarListener,
    ClickThrottle.NetworkUnavailableListener {

    override fun onBackClick() {
        if(!activity.popBackStackIfPossible()){
            activity.onBackPressed()
        }
    }

    override fun onCloseClick() {
    }

    override fun onNetworkUnavailable() {
        activity.binding.swSystem.isChecked  = !activity.binding.swSystem.isChecked
        activity.refresh()
    }
}
