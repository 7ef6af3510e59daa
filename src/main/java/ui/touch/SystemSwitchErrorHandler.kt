/*
 * When a save fails, inverts swSystem and passes the error to the activity's handleApiError.
 */
package ui.touch

import jp.velmero.feature.settings.notification.SettingNotificationActivity
import kotlin.Unit

class SystemSwitchErrorHandler(val activity: SettingNotificationActivity) : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) {
        activity.binding.swSystem.isChecked = !activity.binding.swSystem.isChecked
        activity.handleApiError(e)
    }
}
