package app.campaign.birthday

import kotlinx.coroutines.flow.FlowCollector

class FilteredFlowCollector<T>(private val upstream: FlowCollector<T>) :
    FlowCollector<T> {

    // Passes on only the values that are true.
    override suspend fun emit(value: T) {
        // Values must be Booleans; any other type throws ClassCastException here.
        if (value as Boolean) {
            upstream.emit(value)
        }
    }
}
