/*
 * Deletes a payment through the repository's API, suspending until the call completes, then emits
 * true.
 */
package app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.await

suspend fun FlowCollector<Boolean>.deletePaymentsSuspend(
    repository: BratenexRepositoryImpl,
    id: Long
) {
    repository.api.deletePayment(id).await()
    emit(true)
}
