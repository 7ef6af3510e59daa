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
import java.util.concurrent.TimeUnit

class BratenexSmsCodeInputVM(
    val timerCountdownRepository: TimerCountdownRepository,
    val bratenexRepository: BratenexRepository
) : BaseViewModel() {

    private val _resendEnabled = MutableStateFlow(false)
    val resendEnabled = _resendEnabled.asStateFlow()

    private val _remainingSeconds = MutableStateFlow(0L)
    val remainingSeconds = _remainingSeconds.asStateFlow()

    /**
     * True only when remainingSeconds is exactly 0; false until then.
     */
    val resendAvailable = CountdownZeroFlow(remainingSeconds).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false
    )

    private val disposables = jc.a_2()

    val eventChannel = MutableSharedFlow<Boolean>()
    val events = eventChannel.asSharedFlow()

    override fun onCleared() {
        super.onCleared()
        disposables.e()
    }

    /**
     * With startFresh, disposables.e() runs before a new tick subscription is added, so only the
     * newest run writes remainingSeconds.
     */
    fun startCountdown(startFresh: Boolean, lastTimestamp: Long?) {
        if (startFresh) disposables.e()
        
        val totalSeconds = 300L
        val last = lastTimestamp.orZero()
        // Null and 0 both give last of 0, and only then is the countdown key registered; resumed
        // runs skip it.
        if (last == 0L) {
            timerCountdownRepository.startCountdown("KEY_BRATENEX_SMS_CODE_COUNT_DOWN")
        }
        // Worked example: last 120 gives 300 - 120 = 180 seconds shown; last 400 gives -100.
        val remaining = totalSeconds - last
        // Clamped so a late resume shows 0 and resendAvailable turns true; the tick filter then
        // drops every negative value.
        _remainingSeconds.value = remaining.coerceAtLeast(0L)

        // On each tick, publish the seconds left while they are not negative
        val s = sc.x_2(
            sc.q_2(hc.j_2.h(TimeUnit.SECONDS, ic.a_2.a()), { elapsed: Long -> remaining - elapsed }),
            { left: Long -> left >= 0L }
        ).n(hc.a_2.MISSING)
            .b { _remainingSeconds.value = it }
        // Held in disposables, the set that onCleared and a fresh start act on.
        disposables.a(s)
    }

    // Internal Flow to convert Long countdown to Boolean (true if 0)
    private class CountdownZeroFlow(private val source: Flow<Long>) : Flow<Boolean> {
        /**
         * Emits for every source value; the StateFlow from stateIn drops repeats, so
         * resendAvailable changes only at the 0 boundary.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
             source.collect { value ->
                 collector.emit(value == 0L)
             }
        }
    }
}
