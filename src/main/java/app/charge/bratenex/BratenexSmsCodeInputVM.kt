/*
 * Runs a 300-second countdown before an SMS code can be resent and exposes it as state flows.
 * startCountdown seeds remainingSeconds from the elapsed seconds passed in, and a one-second Rx
 * interval on the main thread then lowers it. resendAvailable maps each value to whether it is
 * zero. Tick subscriptions stay in disposables2 until a fresh start or onCleared clears them.
 * VerifyOtpJob uses this class's repositories and eventChannel.
 */
package app.charge.bratenex

import androidx.lifecycle.viewModelScope
import app.contracts.BratenexRepository
import app.contracts.TimerCountdownRepository
import app.extensions.orZero
import app.sms2.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class SmsCodeInputViewModel(
    val timerCountdownRepository: TimerCountdownRepository,
    val bratenexRepository: BratenexRepository
) : BaseViewModel() {

    val resendEnabledState = MutableStateFlow(false)
    val resendEnabled = resendEnabledState.asStateFlow()

    private val _remainingSeconds = MutableStateFlow(0L)
    val remainingSeconds = _remainingSeconds.asStateFlow()

    /**
     * Because remainingSeconds starts at 0, this becomes true as soon as eager collection begins,
     * before any countdown is started.
     */
    val resendAvailable = CountdownZeroFlow(remainingSeconds).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false
    )

    val disposables2 = CompositeDisposable()

    /**
     * It has no replay or buffer, so an event emitted while nothing collects events is dropped.
     */
    val eventChannel = MutableSharedFlow<Boolean>()
    val events = eventChannel.asSharedFlow()

    override fun onCleared() {
        super.onCleared()
        disposables2.clear()
    }

    /**
     * With startFresh, disposables2.clear() runs before a new tick subscription is added, so only
     * the newest run writes remainingSeconds.
     */
    fun startCountdown(startFresh: Boolean, lastTimestamp: Long?) {
        if (startFresh) disposables2.clear()
        
        val totalSeconds = 300L
        val last = lastTimestamp.orZero()
        if (last == 0L) {
            timerCountdownRepository.saveTime("KEY_BRATENEX_SMS_CODE_COUNT_DOWN")
        }
        // For example, lastTimestamp 120 gives 180. The first tick (elapsed 0) republishes 180, so
        // 0 is written after 181 seconds. Above 300, remaining is negative: the state shows 0 and
        // takeWhile ends the stream at once.
        val remaining = totalSeconds - last
        _remainingSeconds.value = remaining.coerceAtLeast(0L)

        // On each tick, publish the seconds left while they are not negative
        val s = Observable.interval(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .map { elapsed: Long -> remaining - elapsed }
            .takeWhile { left: Long -> left >= 0L }
            .toFlowable(BackpressureStrategy.MISSING)
            .subscribe { _remainingSeconds.value = it }
        // Held in disposables2, the set that onCleared and a fresh start act on.
        disposables2.add(s)
    }

    // Internal Flow to convert Long countdown to Boolean (true if 0)
    private class CountdownZeroFlow(private val source: Flow<Long>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
             source.collect { value ->
                 collector.emit(value == 0L)
             }
        }
    }
}
