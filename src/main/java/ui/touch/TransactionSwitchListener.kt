/*
 * When the network is unavailable, inverts swTransaction and then calls the activity's refresh.
 */
package ui.touch

import app.format.ClickThrottle
import jp.velmero.feature.settings.notification.SettingNotificationActivity

class TransactionSwitchListener(val activity: SettingNotificationActivity) : ClickThrottle.NetworkUnavailableListener {

    override fun onNetworkUnavailable() {
        activity.binding.swTransaction.isChecked  = !activity.binding.swTransaction.isChecked
        activity.refresh()
    }
}
