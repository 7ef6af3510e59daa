package app.identify

import kotlinx.coroutines.flow.FlowCollector

// Passes only true values on to the wrapped collector.
class BooleanFilterCollector(
    private val upstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(item: Boolean) {
        // Dropping false means downstream cannot tell a false emission from no emission.
        when (item) { true -> upstream.emit(item); false -> {} }
    }
}
