/*
 * Holds the repositories and scheduler provider that a notification-settings screen needs. It
 * exposes each constructor argument as a public property, alongside userLiveData and a one-shot
 * updateRelay event.
 */
package ui.touch

import app.contracts.SessionContract
import app.contracts.SettingRepository
import app.event.SingleLiveEvent
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel
import jp.velmero.core.data.models.UserModel
import androidx.lifecycle.j0_2

class NotificationSettingsViewModel(userRepository: SessionContract,
                                    baseSchedulerProvider: SchedulerProvider,
                                    settingRepo: SettingRepository

) : BaseViewModel() {


    /**
     * The constructor parameter is baseSchedulerProvider, but callers read it as
     * schedulerProvider.
     */
    val schedulerProvider: SchedulerProvider = baseSchedulerProvider
    val userLiveData = j0_2<UserModel>()
    val userRepository: SessionContract = userRepository
    val updateRelay = SingleLiveEvent<Any>()

    val settingRepository : SettingRepository = settingRepo

}
