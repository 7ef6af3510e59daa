/*
 * Click handler that refreshes the profile and then requests the notification settings
 * destination, by starting NavigateSettingFlow through launchJob.
 */
package app.account

import android.view.View

import app.models.card.SettingsDestination

class GoToNotificationSettings(private val fragment: SettingFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.viewModel.run { launchJob(NavigateSettingFlow(this, SettingsDestination.GO_TO_NOTIFICATION_SETTING.name)) }
    }
}
