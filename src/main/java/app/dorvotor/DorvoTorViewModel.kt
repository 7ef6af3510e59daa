/*
 * Holds the shared state of the card campaign flow: the loaded card model, navigation targets,
 * one-shot events, a 300-second countdown and the repositories. Request classes in this package
 * call dorvoTorRepository with getCardId(), run on baseSchedulerProvider and pass loading. They
 * then write results back into the LiveData fields here and send errors to apiErrors.
 * startCountdown feeds countdownLiveData once per second on the main thread, and clearData and
 * onCleared stop it.
 */
package app.dorvotor

import androidx.lifecycle.MutableLiveData
import app.contracts.AuthRepository2
import app.contracts.DorvoTorRepository
import app.contracts.PhoneNumberRepository
import app.contracts.SessionContract
import app.contracts.TimerCountdownRepository
import app.event.SingleLiveEvent
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import jp.velmero.core.data.models.CardDesignInformationModel
import jp.velmero.core.data.models.InCampaignInfosModel
import jp.velmero.core.data.models.ZipCodeModel
import jp.velmero.core.data.models.local.UltraCardModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import navigation.flow.DorvoTorStep

class DorvoTorViewModel(
    val zipCodeRepository: AuthRepository2,
    val dorvoTorRepository: DorvoTorRepository,
    val baseSchedulerProvider: SchedulerProvider,
    val userRepository: SessionContract,
    val timerCountdownRepository: TimerCountdownRepository,
    val phoneNumberRepository: PhoneNumberRepository
) : BaseViewModel() {

    /**
     * Receives DorvoTorStep names as strings from postNavigation.
     */
    val navigationTarget = MutableLiveData<String>()
    val zipCodeResults = SingleLiveEvent<ZipCodeModel>()
    val cardDesignLiveData = MutableLiveData<CardDesignInformationModel>()

    init {
        // Created for its side effects only; the instance is not kept.
        SingleLiveEvent<Any>()
    }

    /**
     * Set by the card success handlers with the returned model, and getCardId reads its id.
     */
    val cardLiveData = MutableLiveData<UltraCardModel>()
    val cardIdValue: String = ""
    val loadingEvents = SingleLiveEvent<Boolean>()
    val errorLiveData = MutableLiveData<Any>()
    val retryEvents = SingleLiveEvent<Boolean>()
    val navigationEvents = SingleLiveEvent<Boolean>()
    val countdownFlow = MutableSharedFlow<Boolean>()
    val countdownStateFlow = countdownFlow.asSharedFlow()
    val phoneVerifiedEvents = SingleLiveEvent<Boolean>()
    val emailVerifiedEvents = SingleLiveEvent<Boolean>()
    val cardRegisteredEvents = SingleLiveEvent<Boolean>()
    val countdownLiveData = MutableLiveData<Long>()
    val contactEvents = SingleLiveEvent<Any>()
    val emailUpdatedEvents = SingleLiveEvent<Boolean>()
    /**
     * Holds the countdown subscription; startCountdown clears it first, so at most one countdown
     * ticks.
     */
    val countdownDisposables = CompositeDisposable()
    val requestDisposables = CompositeDisposable()
    val remainingSecondsLiveData = MutableLiveData<Long>()
    /**
     * Set from outside; AboutCardLinkOpener reads its linkUrl for the web page.
     */
    var campaignInfo: InCampaignInfosModel? = null
    /**
     * Set to true by CardLoadingSetterB once a register number is verified.
     */
    val cardRegisteredLiveData = MutableLiveData<Boolean>()
    /**
     * Set to true by CardLoadingSetter just before cardLiveData gets the new model.
     */
    val cardLoadedEvents = SingleLiveEvent<Boolean>()

    /**
     * Uses cardIdValue when it has text, otherwise the loaded card's id as text; with no card
     * loaded, the null id becomes the string "null".
     */
    fun getCardId(): String {
        if (cardIdValue.isNotEmpty()) {
            return cardIdValue
        }
        return cardLiveData.value?.id.toString()
    }

    /**
     * Ends the campaign flow's state before it closes: running countdowns stop and the saved
     * e-mail countdown is forgotten, so a later application starts afresh.
     */
    fun clearData() {
        // clear() disposes each subscription but keeps the containers usable, so a later
        // startCountdown can add to them again.
        countdownDisposables.clear()
        requestDisposables.clear()
        timerCountdownRepository.clearTime("KEY_TIME_CAMPAIGN_7BK_EMAIL")
    }

    /**
     * Observers receive the step's enum name as a string, not the DorvoTorStep value.
     */
    fun postNavigation(navigation: DorvoTorStep) {
        // postValue delivers on the main thread later, so it may be called from any thread, but
        // quick repeated posts can merge into one.
        navigationTarget.postValue(navigation.name)
    }

    /**
     * Returns the card-status Single unsubscribed, so nothing is requested until the caller
     * subscribes.
     */
    fun observeCardInfo() =
        dorvoTorRepository.requestCardStatus(getCardId())
            .subscribeAndObserveSingle(baseSchedulerProvider)
            .bindLiveData(loading)

    /**
     * Treats startTimeMillis as time already elapsed: for example, 120000 gives 120 elapsed
     * seconds and 180 remaining, which is posted at once, then 179, 178 down to 0, one per second.
     */
    fun startCountdown(startTimeMillis: Long) {
        // Disposes any running countdown so that two timers never post to countdownLiveData
        // together.
        countdownDisposables.clear()
        val totalSeconds = 300L
        val elapsedSeconds = startTimeMillis / 1000L
        val remaining = totalSeconds - elapsedSeconds
        // At 300000 ms or more nothing is left, so 0 is posted once and no timer starts.
        if (remaining > 0L) {
            countdownLiveData.postValue(remaining)
            val ticks = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            // interval emits 0, 1, 2 and so on, so the first tick, one second later, gives
            // remaining minus 1.
            val mappedTicks = ticks.map { remaining - 1 - it }
            // Completes the stream once the next value would be negative, so the last value posted
            // is 0.
            val activeTicks = mappedTicks.takeWhile { it >= 0L }
            val observedTicks = activeTicks.doOnNext { }
            val finishedTicks = observedTicks.doOnComplete { }
            val flowable = finishedTicks.toFlowable(BackpressureStrategy.MISSING)
            val disposable = flowable.subscribe { value ->
                countdownLiveData.postValue(value)
            }
            // Kept so that clearData, onCleared or the next startCountdown can stop the ticks.
            countdownDisposables.add(disposable)
        } else {
            countdownLiveData.postValue(0L)
        }
    }

    /**
     * Stops the countdown before the base class's cleanup, so no timer keeps posting to this view
     * model.
     */
    override fun onCleared() {
        countdownDisposables.clear()
        super.onCleared()
    }

}
