/*
 * Acts as a flow body: it creates a payment from the given due and convenience strings and emits
 * the returned PaymentModel once.
 */
package app.data.repository

import com.google.gson.JsonObject
import jp.velmero.core.data.models.responses.bratenex.PaymentModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.await

class PaymentsCollector(
    private val repository: BratenexRepositoryImpl,
    private val due: String,
    private val convenience: String
) : suspend (FlowCollector<PaymentModel>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PaymentModel>) {
        // The `!!` after await makes a response with null data throw NullPointerException instead
        // of emitting, and a failed request throws from await.
        val response = repository.api.createPayment(JsonObject().apply {
            addProperty("due",due)
            addProperty("convenience",convenience)
        }).await().data!!
        collector.emit(response)
    }
}
