/*
 * Holds the account settings state shared by the settings screens: the loaded user, navigation
 * events, a result event per profile request, and 300-second resend countdowns for the phone and
 * email codes. Request helpers in this package read its repositories, bind its shared loading flag
 * and write outcomes into these events or apiErrors. Each countdown runs a one-second main-thread
 * interval in its own CompositeDisposable, so restarting clears the previous interval and
 * onCleared disposes both. A LoadState flow is also mapped into two eagerly shared boolean flows.
 */
package profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiResponse
import app.contracts.AuthRepository
import app.contracts.SessionContract
import app.contracts.SettingRepository
import app.contracts.TimerCountdownRepository
import app.contracts.ZipCodeRepository
import app.event.Event
import app.event.SingleLiveEvent
import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel
import app.state.LoadState
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import jp.velmero.core.data.models.ChangePhoneModel
import jp.velmero.core.data.models.PhoneNoPreVerifyModel
import jp.velmero.core.data.models.PhoneSmsModel
import jp.velmero.core.data.models.UserModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import navigation.flow.PhoneChangeStep
import navigation.flow.SettingStep
import profile2.ChangePassWordBody
import java.util.concurrent.TimeUnit

/**
 * Repositories are public so the request and handler classes in this package can reach them
 * through the view model.
 */
class SettingAccountVM(
        val timerCountdownRepository: TimerCountdownRepository,
        val baseSchedulerProvider: SchedulerProvider,
        val settingRepo: SettingRepository,
        val authRepo: AuthRepository,
        val userRepository: SessionContract,
        val zipCodeRepository : ZipCodeRepository
) : BaseViewModel(){

    val navEvent = MutableLiveData<Event<String>>()
    /**
     * Success handlers change fields of this user in place, which does not notify its observers.
     */
    val userLiveData = MutableLiveData<UserModel?>()

    val settingNameResult = SingleLiveEvent<ApiResponse<Any>?>()
    val settingKanaResult = SingleLiveEvent<ApiResponse<Any>>()
    val birthDayResult = SingleLiveEvent<ApiResponse<Any>>()
    val sexResult = SingleLiveEvent<ApiResponse<Any>>()
    val dateBirthResult = SingleLiveEvent<ApiResponse<Any>>()
    val phoneResult = SingleLiveEvent<ApiResponse<Any>>()
    val changePhoneNavName = SingleLiveEvent<String>()

    val addressResult = SingleLiveEvent<ApiResponse<Any>>()
    val passwordResult = SingleLiveEvent<ApiResponse<Any>>()
    val preVerifyResult = SingleLiveEvent<PhoneNoPreVerifyModel?>()
    val mailResult = SingleLiveEvent<ApiResponse<Any>>()
    val emailPreVerifyResult = SingleLiveEvent<ApiResponse<Any>?>()

    val smsVerifyResult = SingleLiveEvent<ApiResponse<Any>?>()
    val changePhoneResult = SingleLiveEvent<ChangePhoneModel?>()
    val emailInput = SingleLiveEvent<String>()
    val logoutResult = SingleLiveEvent<ApiResponse<Any>>()
    /**
     * With default settings the flow has no replay, so events emitted while nothing collects are
     * lost; eventFlow is its read-only view.
     */
    internal val eventChannel = MutableSharedFlow<Any>()
    val eventFlow = eventChannel.asSharedFlow()
    val emailResult = SingleLiveEvent<Any>()
    /**
     * Public and mutable because SmsCountdownUpdater writes it; smsCountdown is the read-only
     * view.
     */
    val _smsCountdown = MutableLiveData<Long?>()
    val _emailLiveData = MutableLiveData<String?>()
    /**
     * Returns the same mutable object, from which EmailUpdateSuccessHandler reads the new address.
     */
    val emailLiveData get() = _emailLiveData
    val _emailCountdown = MutableLiveData<Long?>()
    val smsCountdown: LiveData<Long?> get() = _smsCountdown
    val emailCountdown: LiveData<Long?> get() = _emailCountdown
    /**
     * Public because EmailUpdateSuccessHandler clears it after an email change; the email timer
     * stays private.
     */
    val smsTimer = CompositeDisposable()
    private val emailTimer = CompositeDisposable()
    val smsResult = SingleLiveEvent<ApiResponse<PhoneSmsModel>?>()
    val saveResult = SingleLiveEvent<ApiResponse<Any>>()
    val sendEmailResult = SingleLiveEvent<ApiResponse<*>>()

    var isSmsRequested = false
    var isEmailRequested = false

    private val _state = MutableStateFlow(LoadState.DEFAULT)
    val state: StateFlow<LoadState> = _state.asStateFlow()
    /**
     * The same MutableStateFlow behind state, so writes here reach state and both derived flows.
     */
    val stateChannel: MutableStateFlow<LoadState> get() = _state
    var pendingKey: String? = null
    /**
     * Started eagerly in viewModelScope so its value stays current without collectors; it begins
     * true because _state begins at DEFAULT.
     */
    val isDefaultState = state.map { it == LoadState.DEFAULT }.stateIn(
        viewModelScope, SharingStarted.Eagerly, initialValue = true
    )

    val isNotDefaultState = state.map { it != LoadState.DEFAULT }.stateIn(
        viewModelScope, SharingStarted.Eagerly, initialValue = false
    )

    init {
        // both countdowns start at 300 seconds
        _smsCountdown.value = 300L
        _emailCountdown.value = 300L
    }

    /**
     * Returns the email code request without subscribing, so the caller owns the subscription.
     */
    fun observeSettings() = settingRepo.requestOtpChangeEmail()
            .subscribeAndObserveSingle(baseSchedulerProvider)
            .bindLoadingLiveData(loading)

    // The phone OTP endpoint answers with an ApiResponse<PhoneSmsModel>; the contract types it loosely.
    @Suppress("UNCHECKED_CAST")
    fun observeUserInfo() = (settingRepo.requestOtpChangePhone() as Single<ApiResponse<PhoneSmsModel>>)
            .subscribeAndObserveSingle(baseSchedulerProvider)
            .bindLoadingLiveData(loading)

    /**
     * Asks for a new phone code. smsResult observers restart the countdown; failures go to
     * apiErrors.
     */
    fun startSendSmsFlow() = launchJob {
        observeUserInfo().subscribeSingle(ErrorReporter(this)) { smsResult.value = it }
    }

    fun saveKey(keySave: String) {
        timerCountdownRepository.saveTime(keySave)
    }

    fun postChangePhoneNav(changePhoneNumberNav: PhoneChangeStep) {
        // Observers receive the step's enum name as a String.
        changePhoneNavName.value = changePhoneNumberNav.name
        if(changePhoneNavName.value != PhoneChangeStep.CONFIRM_CODE_SMS.name){
        }
    }

    /**
     * Sends the password change; the result arrives on logoutResult, failures on apiErrors.
     */
    fun logout(body: ChangePassWordBody) = launchJob(FetchSettingsRequest(this, body))

    /**
     * Sends the two names in the order given; the result arrives on settingNameResult.
     */
    fun updateLastAndNameChanges(lastName: String, firstName: String) =
        launchJob(UpdateNameRequest(this, lastName, firstName))

    fun updateGender(gender: Int) = launchJob(UpdateGenderRequest(this, gender))

    fun navigate(nav: SettingStep) {
        navEvent.value = Event(nav.name)
    }

    /**
     * timeElapsed is in milliseconds, since it is divided by 1000. Clearing first keeps only one
     * interval writing the countdown. Example: 45,500 ms gives 300 − 45 = 255, shown at once, and
     * integer division drops the half second.
     */
    fun startSmsTimer(timeElapsed: Long) {
        smsTimer.clear()
        // seconds left of the 300-second countdown
        val time = 300L - (timeElapsed / 1000)
        // From 300,000 ms on, time is zero or below, so no interval starts and the display shows
        // 0.
        if (time > 0) {
            _smsCountdown.value = time
            smsTimer.add(
                Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .map(SmsRemainingMapper(time))
                    .filter(SmsNonNegativeFilter)
                    .toFlowable(BackpressureStrategy.MISSING)
                    .subscribe(SmsCountdownUpdater(this))
            )
        } else {
            _smsCountdown.value = 0
        }
    }

    /**
     * Same arithmetic as startSmsTimer, on emailTimer; e.g. 310,000 ms elapsed gives −10, so the
     * countdown is set to 0 and nothing runs.
     */
    fun startEmailTimer(timeElapsed: Long) {
        emailTimer.clear()
        // seconds left of the 300-second countdown
        val time = 300L - (timeElapsed / 1000)
        if (time > 0) {
            _emailCountdown.value = time
            emailTimer.add(
                Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .map(EmailRemainingMapper(time))
                    .filter(EmailNonNegativeFilter)
                    .toFlowable(BackpressureStrategy.MISSING)
                    .subscribe(EmailCountdownUpdater(this))
            )
        } else {
            _emailCountdown.value = 0
        }
    }

    override fun onCleared() {
        // dispose, unlike clear, also disposes anything added later, so neither timer can run
        // after this.
        smsTimer.dispose()
        emailTimer.dispose()
        super.onCleared()
    }
}
