package app.identify

import android.net.Uri
import app.contracts.AuthRepository2
import app.contracts.TelsaVoRepository
import app.contracts.PhoneNumberRepository
import app.contracts.SessionContract
import app.contracts.TimerCountdownRepository
import app.event.SingleLiveEvent
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import jp.velmero.core.data.models.CardTypeModel
import jp.velmero.core.data.models.ZipCodeModel
import jp.velmero.core.data.models.local.UltraCardModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import navigation.flow.IdentifyStep
import java.util.concurrent.TimeUnit

/**
 * Shared state for the identification steps: card, images, navigation step and the code countdown.
 */
class IdentifyViewModel(
    val telsaVoRepository: TelsaVoRepository,
    val schedulerProvider: SchedulerProvider,
    val zipCodeRepository: AuthRepository2,
    val phoneNumberRepository: PhoneNumberRepository,
    val userRepository: SessionContract,
    val timerCountdownRepository: TimerCountdownRepository
) : BaseViewModel() {
    var frontImageUri: Uri? = null
    var backImageUri: Uri? = null
    var isFrontUploaded = false
    var isBackUploaded = false
    var selectedCard: UltraCardModel? = null
    val loadingState = SingleLiveEvent<Boolean>()
    val errorState = SingleLiveEvent<Boolean>()
    val navigationStateLive = MutableLiveData<Boolean>()
    /**
     * Observers read it as the read-only navigationFlowPublic; BirthDayFlowCollector also emits on it.
     */
    val navigationFlow = MutableSharedFlow<Any>()
    val navigationFlowPublic: SharedFlow<Any> = navigationFlow.asSharedFlow()
    val countdownVisible = MutableLiveData<Boolean>()
    val resendEnabled = MutableLiveData<Boolean>()
    val confirmState = SingleLiveEvent<Boolean>()
    val cardSelectedState = SingleLiveEvent<Boolean>()
    val genderState = SingleLiveEvent<Boolean>()
    /**
     * The tag of the option the user selected in an options screen.
     */
    var selectedTag: String = ""
    /**
     * The selected document type: selectedTag as a number, null while no option is selected.
     */
    val documentType: Int? get() = selectedTag.toIntOrNull()
    /**
     * This property stores the current step of the registration process.
     */
    val navigationKey = SingleLiveEvent<String>()
    val countdownSeconds = MutableLiveData<Long>()
    /**
     * This property emits the remaining seconds of the countdown.
     */
    val countdownLive = MutableLiveData<Long>()
    val zipCodeState = SingleLiveEvent<ZipCodeModel>()
    val cardState = SingleLiveEvent<UltraCardModel>()
    var registeredNumber: String = ""
    var lastRegisteredNumber: String = ""
    val cardTypeState = MutableLiveData<CardTypeModel>()
    val emailConfirmState = SingleLiveEvent<Boolean>()
    /**
     * Fires once the card application has been sent (AddressSubmitSupplier).
     */
    val applyCardSuccess = SingleLiveEvent<Boolean>()
    /**
     * Holds the running countdown ticker, so it can be stopped before a new one starts.
     */
    private val loadRequestTimer = CompositeDisposable()
    val resendTimer = CompositeDisposable()
    val retryEvent = SingleLiveEvent<Any>()
    /**
     * True once the registration number was sent again by SMS; starts the resend countdown.
     */
    val resendRequested = SingleLiveEvent<Boolean>()

    fun getCardId(): String {
        // With no card loaded this returns the text "null", because toString is called on a null
        // id.
        return cardState.value?.id.toString()
    }

    /**
     * Sends the e-mail one-time code for the loaded card and mirrors the in-flight state into loading.
     */
    fun loadCard() = telsaVoRepository.requestOtpEmail(getCardId()).cast(Any::class.java)
        .subscribeAndObserveSingle(schedulerProvider)
        .bindLiveData(loading)

    fun navigateTo(nv: IdentifyStep) {
        navigationKey.value = nv.name
        // Entering REGISTER_NUMBER with a number other than the last one counted down restarts the
        // countdown at 300 seconds.
        if (navigationKey.value == IdentifyStep.REGISTER_NUMBER.name) {
            if (lastRegisteredNumber != registeredNumber) {
                // Disposes whatever is held in resendTimer before the countdown value is reset.
                resendTimer.clear()
                countdownSeconds.value = 300L
            }
        }
    }

    fun checkEmailNavigation(nav: IdentifyStep) {
        navigationKey.value = nav.name
        navigationKey.value == IdentifyStep.CONFIRM_EMAIL.name
    }

    fun startCountdown(elapsedMillis: Long) {
        // Remembers which number this countdown belongs to, so navigateTo resets only for a new
        // number.
        lastRegisteredNumber = registeredNumber
        // Stops any earlier ticker, so only one countdown publishes at a time.
        loadRequestTimer.clear()
        val expirationTime = 300L
        // Millisecond input is floored to seconds. For example, 12,500 ms elapsed leaves 300 - 12
        // = 288 seconds.
        val timeRemaining = expirationTime - elapsedMillis / 1000L
        // Once 300 seconds or more have passed, 0 is published and no ticker starts.
        if (timeRemaining > 0L) {
            countdownLive.value = timeRemaining
            // Ticks every second and publishes the seconds left until the limit.
            Observable.interval(
                1L,
                TimeUnit.SECONDS,
                AndroidSchedulers.mainThread()
            ).map(RemainingDurationMapper(timeRemaining))
                .filter(NonNegativeLongFilter)
                .doAfterNext(CountdownLogger)
                .doFinally { }
                .toFlowable(BackpressureStrategy.MISSING)
                .subscribe(CountdownTickHandler(this))
                .also(loadRequestTimer::add)

        } else countdownLive.value = 0L
    }

    override fun onCleared() {
        loadRequestTimer.clear()
        super.onCleared()
    }

    /**
     * True once the birthday step's date and gender were saved on the server (BirthDateFragment shows
     * its success dialog on it).
     */
    val successState = kotlinx.coroutines.flow.MutableStateFlow(false)

    /** The host's toolbar shows type and title (errorCode/errorMessage, as postErrorResult). */
    fun setTitle(type: Int, title: String) {
        errorCode.value = type
        errorMessage.value = title
    }

    /** Saves the birthday step (card-issuance birthday); the updated card replaces cardState. */
    fun register(birthday: String?, gender: app.models.card.Gender?) {
        if (birthday == null || gender == null) return
        successState.value = false
        launchJob {
            telsaVoRepository.updateBirthday(gender.value, getCardId(), birthday)
                .subscribeAndObserveSingle(schedulerProvider)
                .bindLiveData(loading)
                .subscribe({ card ->
                    card?.let { cardState.value = it }
                    successState.value = true
                }, { apiErrors.value = it })
        }
    }
}
