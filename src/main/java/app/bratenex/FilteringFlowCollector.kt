/*
 * Forwards to upstream only values that cast to true; false is dropped, and a non-Boolean value
 * throws ClassCastException.
 */
package app.bratenex

import kotlinx.coroutines.flow.FlowCollector

// 条件一致で下流に流す
class FilteringFlowCollector<T>(
    private val upstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val pass = value as Boolean // フィルタは非nullBooleanのみ
        if (pass) upstream.emit(value)
    }
}
