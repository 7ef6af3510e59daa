/*
 * Awaits the debts Single from the repository's api and emits its data to the collector once; the
 * data may be null. An API error is thrown from await instead of being emitted.
 */
package app.data.repository

import jp.velmero.core.data.models.responses.bratenex.DebtsResponseModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.await

class FetchDebtsFlow(
    val repository: BratenexRepositoryImpl,
) : suspend (FlowCollector<DebtsResponseModel?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<DebtsResponseModel?>) {
        val debts = repository.api.getDebts()
            .await().data
        collector.emit(debts)
    }
}
