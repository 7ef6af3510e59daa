package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.StateFlow

// A StateFlow of counts backed by a SharedFlow that replays only its latest value

class CounterStateFlow(initialValue: Int) : SharedFlowImpl<Int>(
    1, // Replay latest value only
    Int.MAX_VALUE, // No buffer size constraint
    BufferOverflow.DROP_OLDEST // Drop oldest values on overflow
), StateFlow<Int> {
    // Emit initial value
    init { tryEmit(initialValue) }

    /**
     * Never empty: init emits one value and the replay cache keeps the latest.
     */
    override val value: Int
        get() = synchronized(this) { replayCache.last() }

    fun addToLatest(number: Int) { // Get the latest value and increase it by the number
        // The lock covers both read and emit, so concurrent adds never compute from the same stale
        // value.
        synchronized(this) { tryEmit(replayCache.last() + number) }
    }
}
