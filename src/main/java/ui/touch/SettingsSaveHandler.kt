/*
 * Hands each save response to the activity's saveNotificationSettings; it is the success path of
 * TransactionSaveClickHandler.
 */
package ui.touch

import app.api.ApiResponse
import jp.velmero.feature.settings.notification.SettingNotificationActivity

class SettingsSaveHandler(val activity: SettingNotificationActivity) : Function1<ApiResponse<Any>, Unit> {
    override fun invoke(response: ApiResponse<Any>) {
        activity.saveNotificationSettings(response)
    }
}
