/*
 * Creates a deposit by posting the amount, fee and due date as a JSON body through the
 * repository's API, suspending until the reply arrives.
 */
package app.data.repository

import com.google.gson.JsonObject
import jp.velmero.core.data.models.responses.bratenex.DepositsResponseModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.await

suspend fun FlowCollector<DepositsResponseModel?>.depositsSuspend(
    repository: BratenexRepositoryImpl,
    depositAmount: Long,
    fee: Long,
    paymentDueDate: String
) {
    repository.api.createDeposits(JsonObject().apply {
        addProperty("deposit_amount", depositAmount)
        addProperty("fee", fee)
        addProperty("payment_due_date", paymentDueDate)
    }).await().let {
        // Only the reply's data is emitted, and the flow's nullable type lets it be null.
        emit(it.data)
    }
}
