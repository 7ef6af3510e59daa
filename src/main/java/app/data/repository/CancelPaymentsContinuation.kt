package app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.await

/**
 * Emits true only after the request succeeds; if await throws, nothing is emitted.
 */
suspend fun FlowCollector<Boolean>.cancelPayments(repository: BratenexRepositoryImpl) {
    val p = repository.api.cancelPayments()
    p.await()
    emit(true)
}
