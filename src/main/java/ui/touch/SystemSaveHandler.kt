/*
 * Passes a successful system-switch save response to the activity's saveNotificationSettings.
 */
package ui.touch

import app.api.ApiResponse
import jp.velmero.feature.settings.notification.SettingNotificationActivity

class SystemSaveHandler(val activity: SettingNotificationActivity) : Function1<ApiResponse<Any>, Unit> {
    override operator fun invoke(response: ApiResponse<Any>) {
        activity.saveNotificationSettings(response)
    }
}
