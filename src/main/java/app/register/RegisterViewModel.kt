/*
 * Holds the state of the registration flow. The repositories come in through the constructor, and
 * the factories and handlers in this package read them and post results into its LiveData and
 * SingleLiveEvent fields. Requests are tracked through the inherited disposables or addDisposable.
 * The countdown timer has its own countdownDisposable, so it can be restarted without touching
 * other requests. onNavigate records each step by enum name, and on reaching MAIN it moves the
 * session token and the current user into the stored session.
 */
package app.register

import androidx.lifecycle.MutableLiveData
import app.contracts.AuthRepository
import app.contracts.LocalDataRepository
import app.contracts.MaintainRepository
import app.contracts.PhoneNumberRepository
import app.contracts.SessionContract
import app.contracts.SmsRepository
import app.contracts.TermAndServicesRepository
import app.contracts.TimerCountdownRepository
import app.contracts.TokenRepository
import app.event.SingleLiveEvent
import app.extensions.subscribeAndObserveSingle
import app.config.AppSettings
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import jp.velmero.core.data.models.RegisterInfoModel
import jp.velmero.core.data.models.RegisterModel
import jp.velmero.core.data.models.Token
import jp.velmero.core.data.models.UserModel
import navigation.flow.ScreenCode
import java.util.concurrent.TimeUnit

class RegisterViewModel(
    val smsRepo: SmsRepository,
    val authRepo: AuthRepository,
    val userRepo: SessionContract,
    val baseSchedulerProvider: SchedulerProvider,
    val tokenRepo: TokenRepository,
    val phoneNumberRepository: PhoneNumberRepository,
    val timerCountdownRepository: TimerCountdownRepository,
    val localDataRepository: LocalDataRepository,
    val termAndServicesRepository: TermAndServicesRepository,
    val maintainRepository: MaintainRepository,
) : BaseViewModel() {

    /**
     * When this is non-null on reaching MAIN, it is handed to userRepo, and its email is passed to
     * setToken.
     */
    var currentUser: UserModel? = null
    val navigationState = MutableLiveData<String>()
    /**
     * Seconds left on the 300-second countdown, posted once at the start and then on each
     * main-thread tick.
     */
    val countdownSeconds = MutableLiveData<Long>()
    val registerInfo = MutableLiveData<RegisterInfoModel>()
    val userResult = SingleLiveEvent<RegisterModel>()
    val userUpdateResult = SingleLiveEvent<Any>()
    val authResult = SingleLiveEvent<Any>()
    val smsResult = SingleLiveEvent<Any>()
    val registerResult = SingleLiveEvent<Any>()
    val loading3 = SingleLiveEvent<Boolean>()
    val registerStatus = SingleLiveEvent<Boolean>()
    val verifyResult = SingleLiveEvent<Any>()

    /**
     * Kept apart from disposables so that startCountdown can clear a running timer without
     * disposing of any other request.
     */
    private val countdownDisposable = CompositeDisposable()
    /**
     * Phone value from the latest successful SMS request, set by SmsResultHandler.
     */
    var phoneSmsLink: String? = null

    /**
     * Failures go to apiErrors. A successful maintenance status is dropped through
     * NoOpErrorCallback, which rxkotlin's subscribeBy takes here as the success callback.
     */
    fun loadRegisterData() {
        disposables += maintainRepository.getMaintenanceStatus()
            .subscribeAndObserveSingle(baseSchedulerProvider)
            .subscribeBy(apiErrors::setValue, NoOpErrorCallback)
    }

    fun onNavigate(navigationRegisterNav: ScreenCode) {
        if (navigationRegisterNav == ScreenCode.MAIN) {
            // AppSettings.sessionToken is read into the saved Token before it is set to null
            // below; reversing that order would save a null access token.
            tokenRepo.saveToken(
                Token(
                    accessToken = AppSettings.sessionToken
                )
            )
            userRepo.setVisible(false)
            currentUser?.let { user ->
                userRepo.setUser(user)
                userRepo.setToken(user.email)
            }
            AppSettings.sessionToken = null
        }
        // Posted for every screen, including MAIN, after the session work above has finished.
        navigationState.value = navigationRegisterNav.name
        if (navigationState.value == ScreenCode.CONFIRM_SMS.name) {
            // The SMS confirmation step needs no extra work here
        }
    }

    fun startCountdown(countDownValue: Long) {
        countdownDisposable.clear()

        // countDownValue is treated as elapsed milliseconds and truncated to whole seconds. For
        // example, 120000 leaves 300 - 120 = 180 seconds, and 1500 leaves 299.
        var remainingSeconds = 300 - (countDownValue / 1000)
        // At 300000 ms or more nothing remains, so 0 is posted and no timer starts.
        if (remainingSeconds > 0) {
            countdownSeconds.value = remainingSeconds
            // The interval first emits 0 after one second. With 180 seconds left, the values are
            // 180 at once, 180 again one second later, then 179 down to 0. Negative values are
            // filtered out while the interval keeps ticking until the timer is cleared.
            val timerDisposable = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .map { remainingSeconds - it }
                .filter { it >= 0 }
                .toFlowable(BackpressureStrategy.MISSING)
                .subscribe {
                    countdownSeconds.value = it
                }
            countdownDisposable.add(timerDisposable)
        } else {
            countdownSeconds.value = 0
        }
    }

    /**
     * Stops the timer, which is not held in disposables, before the base class's own onCleared
     * runs.
     */
    override fun onCleared() {
        countdownDisposable.clear()
        super.onCleared()
    }

    /** The scheduler provider, as the profile page names it. */
    val schedulerProvider: SchedulerProvider get() = baseSchedulerProvider

    /** The virtual card's issuance (ProfileSubscriptionFactory) posts its result on smsResult. */
    val cardIssuedEvent: SingleLiveEvent<Any> get() = smsResult

    /** Errors of the registration requests, as the tutorial names them. */
    val errorEvent: SingleLiveEvent<Throwable> get() = apiErrors

    /** Starts the virtual card's issuance, which the tutorial's last page asks for. */
    fun issueCard(job: () -> io.reactivex.disposables.Disposable) = addDisposable(job)

    /** Sends the profile page's birth date (yyyy-MM-dd) and gender; success reaches authResult. */
    fun updateProfile(dateBirth: String, gender: Int) =
        addDisposable(LoginSubscriptionFactory(this, profile2.EditProfileBody(dateBirth, gender)))

    /**
     * Ignores the value it is given; loadRegisterData uses it as the success callback.
     */
    object NoOpErrorCallback : (Any) -> Unit {
        override fun invoke(it: Any) {}
    }
}
