/*
 * Opens SettingNotificationActivity for the selected user and passes the UserModel in the
 * EXTRA_ARGS extra.
 */
package ui.touch

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import callbacks.UserCallback
import jp.velmero.core.data.models.UserModel
import jp.velmero.feature.settings.notification.SettingNotificationActivity

class NotificationSettingsNavigator : UserCallback {

    override fun onUserSelected(fromActivity: FragmentActivity, dataParcel: UserModel) {
        val intent = Intent(fromActivity, SettingNotificationActivity::class.java)
        intent.putExtra("EXTRA_ARGS", dataParcel)
        // Request code 101 is the code fromActivity's onActivityResult gets back when the settings
        // screen returns.
        fromActivity.startActivityForResult(intent, 101)
    }
}
