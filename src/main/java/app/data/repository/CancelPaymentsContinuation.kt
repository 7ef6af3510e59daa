package app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import yk.c_2

/**
 * Emits true only after c_2.a returns; if it throws, nothing is emitted.
 */
suspend fun FlowCollector<Boolean>.cancelPayments(repository: BratenexRepositoryImpl) {
    val p = repository.api.cancelPayments()
    c_2.a(p)
    emit(true)
}
