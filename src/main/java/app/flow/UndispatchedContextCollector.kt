package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.CoroutineContext

// Collector that emits into the downstream collector within the given context without dispatching
internal class UndispatchedContextCollector<T>(
    collector: FlowCollector<T>,
    private val context: CoroutineContext
) : FlowCollector<T> {

    // Thread context elements of the context, applied around each emission
    private val contextHolder = threadContextElements(context)

    /**
     * Built once per collector so every emit reuses this lambda instead of allocating a new one.
     */
    private val emitRef: suspend (T) -> Unit = { value -> collector.emit(value) }

    override suspend fun emit(value: T) = withContextUndispatched(context, value, contextHolder, emitRef)
}
