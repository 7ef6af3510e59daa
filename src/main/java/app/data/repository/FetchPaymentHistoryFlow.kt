/*
 * Suspends until the payment-history Single from the repository's api succeeds, then emits its
 * data, null included, as the only value. Cancelling the coroutine disposes the pending request.
 */
package app.data.repository

import jp.velmero.core.data.models.responses.bratenex.PaymentHistoryResponseModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.await

class FetchPaymentHistoryFlow(
    val repository: BratenexRepositoryImpl
) : suspend (FlowCollector<PaymentHistoryResponseModel?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<PaymentHistoryResponseModel?>) {
        val paymentHistory = repository.api.getPaymentHistory()
            .await()
            .data
        collector.emit(paymentHistory)
    }
}
