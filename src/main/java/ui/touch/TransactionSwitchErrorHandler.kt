/*
 * When a save fails, inverts swTransaction and passes the error to the activity's handleApiError.
 */
package ui.touch

import jp.velmero.feature.settings.notification.SettingNotificationActivity
import kotlin.Unit

class TransactionSwitchErrorHandler(val activity: SettingNotificationActivity) : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) {
        activity.binding.swTransaction.isChecked = !activity.binding.swTransaction.isChecked
        activity.handleApiError(e)
    }
}
