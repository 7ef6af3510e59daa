/*
 * Holds the repositories and observable outputs shared by the account and settings flows, which
 * run against this view model and write back into its fields. LoadUserFlow and NavigateSettingFlow
 * fill currentUser from the fetched profile, LogoutFlow fills authResult, and all three post
 * failures to apiErrors.
 */
package app.account


import app.api.ApiResponse
import app.contracts.AuthRepository
import app.contracts.SessionContract
import app.contracts.SettingRepository
import app.contracts.TimerCountdownRepository
import app.contracts.TokenRepository
import app.event.SingleLiveEvent
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel

import jp.velmero.core.data.models.UserModel
import androidx.lifecycle.j0_2

class AccountViewModel(
    val authRepo: AuthRepository,
    val baseSchedulerProvider: SchedulerProvider,
    val tokenRepo: TokenRepository,
    val settingRepo: SettingRepository,
    val userRepository: SessionContract,
    val timerCountdownRepository: TimerCountdownRepository
) : BaseViewModel() {

    val authResult: SingleLiveEvent<ApiResponse<Any>> = SingleLiveEvent()
    val currentUser: j0_2<UserModel> = j0_2()
    /**
     * Receives the SettingsDestination name given to NavigateSettingFlow, set only after the
     * profile fetch succeeds.
     */
    val goToEvent: SingleLiveEvent<String> = SingleLiveEvent()
    /**
     * Toolbar title and toolbar type for the settings screen, observed by SettingFragment.
     */
    val titleEvents: SingleLiveEvent<String> = SingleLiveEvent()
    val toolbarTypeEvents: SingleLiveEvent<Int> = SingleLiveEvent()
}
