/*
 * Holds the state for the login and SMS verification flow. The repositories passed in are exposed
 * as public fields so the handler classes in this package can call them, and LiveData fields carry
 * navigation, countdown, login info and one-shot events to the screen. buildLoginRequest reads the
 * current login info and returns a Single that the activity's actions subscribe to. navigate
 * publishes the next step by name and, on the main step, hands the session token to the token
 * repository. startCountdown runs a per-second timer whose subscriptions are kept in their own
 * CompositeDisposable, which is cleared on each restart and in onCleared.
 */
package app.auth.verify

import androidx.lifecycle.MutableLiveData
import app.api.ApiResponse
import app.config.AppSettings
import app.contracts.AuthRepository
import app.contracts.MaintainRepository
import app.contracts.PhoneNumberRepository
import app.contracts.SessionContract
import app.contracts.SmsRepository
import app.contracts.TimerCountdownRepository
import app.contracts.TokenRepository
import app.dialog.RxFunctionAdapter
import app.event.SingleLiveEvent
import app.extensions.ActionConsumer
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import jp.velmero.core.data.models.PhoneSmsModel
import jp.velmero.core.data.models.LoginInfoModel
import jp.velmero.core.data.models.Token
import jp.velmero.core.data.models.local.UltraCardModel
import navigation.flow.CardRegistrationStep
import java.util.concurrent.TimeUnit

class LoginViewModel(
    smsRepo: SmsRepository,
    authRepo: AuthRepository,
    baseSchedulerProvider: SchedulerProvider,
    tokenRepo: TokenRepository,
    phoneNumberRepos: PhoneNumberRepository,
    userRepository: SessionContract,
    timerCountdownRepository: TimerCountdownRepository,
    maintainRepository: MaintainRepository,
) : BaseViewModel() {


    val smsRepository : SmsRepository = smsRepo
    val authRepository: AuthRepository = authRepo
    val schedulerProvider: SchedulerProvider = baseSchedulerProvider
    val tokenRepository : TokenRepository = tokenRepo
    val phoneNumberRepository : PhoneNumberRepository = phoneNumberRepos
    val sessionRepository : SessionContract = userRepository
    val timerRepository : TimerCountdownRepository = timerCountdownRepository
    val maintainRepository : MaintainRepository = maintainRepository
    /**
     * Alias getter: both names return the same timerRepository instance.
     */
    val timerCountdownRepository: TimerCountdownRepository get() = timerRepository

    val navigationLiveData = MutableLiveData<String>()
    val countdownLiveData = MutableLiveData<Long>()
    /**
     * Set by CodeSentHandler once a login retry succeeds.
     */
    val smsCodeEvent = SingleLiveEvent<ApiResponse<Any>>()
    /**
     * Source of the credentials read by buildLoginRequest; it is set to null when the confirm
     * dialog is declined.
     */
    val loginInfoLiveData = MutableLiveData<LoginInfoModel>()
    val toolbarLiveData = MutableLiveData<Pair<Boolean, Int?>>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val enabledLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<String>()
    /**
     * Kept apart from the base disposables so a countdown restart clears only the timer
     * subscriptions.
     */
    val countdownDisposables = CompositeDisposable()
    val navigationEvent = SingleLiveEvent<Boolean>()
    val loginEvent = SingleLiveEvent<Any>()
    var isTimerRunning = false

    /**
     * Written by the success handlers from the authentication response before code confirmation
     * opens.
     */
    var phoneSmsLink : String?  = null
    var userCard : UltraCardModel? = null
    fun checkMaintenance(){
        // Only failures matter here: they are posted to apiErrors, and the success value is passed
        // to a handler that ignores it.
        val disposable = maintainRepository.getMaintenanceStatus()
            .subscribeAndObserveSingle(
                schedulerProvider
            )
            .subscribeSingle(onError = {
                apiErrors.value = it
            },
                onSuccess = NoOpErrorHandler
            )
        // Added to the base class's disposables, not to countdownDisposables, so a countdown
        // restart does not cancel this request.
        disposables.add(disposable)
    }

    fun buildLoginRequest(): Single<PhoneSmsModel> {
        // Each field falls back to an empty string when no login info is set, so the request is
        // still built, just with empty values.
        val phoneOrEmail = loginInfoLiveData.value?.phoneOrEmail.orEmpty()
        val password = loginInfoLiveData.value?.password.orEmpty()
        val deviceType = loginInfoLiveData.value?.deviceType.orEmpty()
        val deviceToken = loginInfoLiveData.value?.deviceToken.orEmpty()

        // The arguments go in the order phone or email, password, device type, device token. The
        // auth repository login call in LoginRetryAction passes the token before the type.
        return smsRepository
            .authenticateRequest(phoneOrEmail, password, deviceType, deviceToken)
            .subscribeAndObserveSingle(schedulerProvider)
            .bindLiveData(loading)
    }



    fun navigate(navigationLoginNav: CardRegistrationStep) {
        if (navigationLoginNav == CardRegistrationStep.MAIN){
            // Entering MAIN saves the AppSettings session token through the token repository and
            // then clears it from AppSettings, so it is handed over only once.
            val token = Token(null, AppSettings.sessionToken)
            tokenRepository.saveToken(token)
            AppSettings.sessionToken = null
        }
        // Observers receive the enum constant's name, not the constant itself.
        navigationLiveData.value = navigationLoginNav.name
        val isEnabled = navigationLiveData.value == CardRegistrationStep.CONFIRM_CODE.name

    }

    /**
     * startTime is divided by 1000 and subtracted from a 300-second window to get the seconds
     * left.
     */
    fun startCountdown(startTime: Long) {
        // Clears any running countdown first so that a restart never leaves two timers posting
        // values.
        countdownDisposables.clear()
        // Integer division: a startTime of 45999 gives 300 - 45 = 255 seconds left.
        val initialRemaining = 300 - (startTime / 1000)

        // When startTime is 300000 or more, the else branch posts 0 and no timer starts.
        if (initialRemaining > 0) {
            countdownLiveData.value = initialRemaining

            // Ticks every second, maps each tick to the seconds left and drops negative values
            val ticks = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            // Ticks count 0, 1, 2 and so on, so with 255 seconds left they map to 255, 254 and so
            // on.
            val remaining = ticks.map(RxFunctionAdapter(11, RemainingTimeMapper(initialRemaining)))
            // takeWhile completes the stream at the first negative value, which ends the
            // subscription after 0 is posted. The filter repeats the same non-negative check.
            val countdown = remaining.takeWhile { (it as Long) >= 0 }.filter(RxFunctionAdapter<Any?, Boolean>(11) { NonNegativeFilter(it as Long) })
            // The interval runs on the main thread, so setting countdownLiveData.value directly
            // from here is allowed.
            val disposable = countdown.subscribe(
                    ActionConsumer(2) {
                        countdownLiveData.value = it as Long
                    },
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION
                )
            countdownDisposables.add(disposable)
        } else {
            countdownLiveData.value = 0
        }
    }

    /**
     * countdownDisposables is separate from the base disposables, so it has to be cleared here
     * before the base cleanup runs.
     */
    override fun onCleared() {
        countdownDisposables.clear()
        super.onCleared()
    }

}
