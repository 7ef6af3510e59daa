/*
 * Saves both notification switches when the transaction switch is clicked. It reads each switch's
 * state, sends both through the setting repository in one request and binds the request to
 * viewModel.loading. A failure reverts swTransaction through TransactionSwitchErrorHandler, and a
 * success goes to SettingsSaveHandler.
 */
package ui.touch

import android.view.View
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import jp.velmero.feature.settings.notification.SettingNotificationActivity

class TransactionSaveClickHandler(val activity: SettingNotificationActivity) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        val viewModel = activity.viewModel
        // 1 when the switch is on, 2 when it is off
        val transactionOn = if(activity.binding.swTransaction.isChecked) 1 else 2
        val systemOn = if(activity.binding.swSystem.isChecked) 1 else 2

        // The system value is re-sent with the transaction change, so both settings are written
        // together.
        viewModel.settingRepository.updateNotificationSettings(transactionNotification =  transactionOn
            , portalNotification = systemOn
        ).subscribeAndObserveSingle(viewModel.schedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(TransactionSwitchErrorHandler(activity), SettingsSaveHandler(activity))
    }
}
