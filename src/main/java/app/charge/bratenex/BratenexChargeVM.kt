/*
 * Holds the state for the charge flow: the user model as a nullable state flow, a flag saying
 * whether every required profile field is filled, and a shared flow of step changes. The flag
 * comes from wrapping the user flow in a private flow class and turning it into a state flow with
 * stateIn. That state flow starts eagerly in viewModelScope and reads false until the check first
 * runs. Steps are emitted from coroutines on the main dispatcher, and finishBratenex sends FINISH.
 */
package app.charge.bratenex

import androidx.lifecycle.viewModelScope
import app.contracts.SettingRepository
import app.event.SingleLiveEvent
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel
import jp.velmero.core.data.models.UserModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class BratenexChargeVM(
        val baseSchedulerProvider: SchedulerProvider,
        val settingRepo: SettingRepository
) : BaseViewModel() {
    enum class ChargeStep {
        /**
         * ToSアグリーメントのステップ
         */
        TOS,

        /**
         * ユーザーアカウントのステップ
         */
        ACCOUNT,

        /**
         * 電話番号を確認するステップ
         */
        CONFIRM_PHONE_NUMBER,

        /**
         * 完了のステップ
         */
        FINISH
    }

    /**
     * Null means no user has been set, so the flag below reads false.
     */
    val mutableEligibility: MutableStateFlow<UserModel?> = MutableStateFlow(null)
    val eligibility: StateFlow<UserModel?> = mutableEligibility.asStateFlow()

    // The toolbar title of the step shown.
    val titles: SingleLiveEvent<String> = SingleLiveEvent()

    /** The title a step sets for the toolbar (the same event as titles). */
    val toolbarTitle: SingleLiveEvent<String> get() = titles
    /**
     * The eager start means the check runs from construction, not only once a screen collects. The
     * extra launch also collects the state flow; a StateFlow never completes, so that coroutine
     * lasts until viewModelScope is cancelled.
     */
    val canProceed: StateFlow<Boolean> = EligibilityFlow(eligibility, this).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false
    ).also { flow ->
        viewModelScope.launch(Dispatchers.Main) {
            flow.collect()
        }
    }

    /**
     * With the default settings there is no replay and no buffer. A step emitted while nobody
     * collects is dropped, and otherwise emit suspends until every subscriber has taken it.
     */
    val stepEvents: MutableSharedFlow<ChargeStep> = MutableSharedFlow()
    val steps: SharedFlow<ChargeStep> = stepEvents.asSharedFlow()
    fun finishBratenex() {
        viewModelScope.launch(Dispatchers.Main) {
            stepEvents.emit(ChargeStep.FINISH)
        }
    }

    // Emits true only when every profile field of the user is filled in
    private class EligibilityFlow(
        private val upstream: Flow<UserModel?>,
        private val owner: BratenexChargeVM
    ) : Flow<Boolean> {
        /**
         * Each user value yields exactly one Boolean. A null user gives false, and so does a user
         * whose post code is blank even when every other field is set.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect { userModel ->
                val allProfileInfo = userModel?.let {
                    with(owner) {
                        // The full address counts as one more required field. isNullOrBlank
                        // rejects null, empty and whitespace-only values alike.
                        listOf(
                            it.fullName,
                            it.fullNameNana,
                            it.phoneNumber,
                            it.dateBirth,
                            it.email,
                            it.postCode,
                            it.getFullAddress()
                        ).all { info -> !info.isNullOrBlank() }
                    }
                } ?: false

                val result = allProfileInfo
                collector.emit(result)
            }
        }

    }
}
