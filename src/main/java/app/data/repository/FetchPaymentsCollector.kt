/*
 * Acts as the body of a flow builder: it suspends on the payments request and emits the response
 * data once, which may be null.
 */
package app.data.repository

import jp.velmero.core.data.models.responses.bratenex.GetPaymentsResponseModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.await

class FetchPaymentsCollector(private val repository: BratenexRepositoryImpl) : suspend (FlowCollector<GetPaymentsResponseModel?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<GetPaymentsResponseModel?>) {
        // If the Rx source fails, await throws and nothing is emitted.
        val response = repository.api.getPayments().await().data
        collector.emit(response)
    }
}
