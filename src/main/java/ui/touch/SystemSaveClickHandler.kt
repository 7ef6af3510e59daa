/*
 * Saves both notification switches when the system switch is clicked. It reads each switch's
 * state, sends both through the setting repository in one request and binds the request to
 * viewModel.loading. A failure reverts swSystem through SystemSwitchErrorHandler, and a success
 * goes to SystemSaveHandler.
 */
package ui.touch

import android.view.View
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import jp.velmero.feature.settings.notification.SettingNotificationActivity

class SystemSaveClickHandler(val activity: SettingNotificationActivity) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        val viewModel = activity.viewModel
        // 1 when the switch is on, 2 when it is off
        val transactionOn = if(activity.binding.swTransaction.isChecked) 1 else 2
        val systemOn = if(activity.binding.swSystem.isChecked) 1 else 2
        // Both values are sent each time, so the transaction setting is re-sent with its current
        // state.
        viewModel.settingRepository.updateNotificationSettings(transactionNotification =  transactionOn
            , portalNotification = systemOn
        ).subscribeAndObserveSingle(viewModel.schedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(SystemSwitchErrorHandler(activity), SystemSaveHandler(activity))
    }
}
