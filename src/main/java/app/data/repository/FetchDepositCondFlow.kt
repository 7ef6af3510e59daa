/*
 * Its shape matches the block the flow builder takes, so it can serve as a one-shot flow source.
 * It awaits the deposit-condition request and emits the data field, which may be null.
 */
package app.data.repository

import jp.velmero.core.data.models.responses.bratenex.DepositCondResponseModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.await

class FetchDepositCondFlow(
    val repository: BratenexRepositoryImpl
) : suspend (FlowCollector<DepositCondResponseModel?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<DepositCondResponseModel?>) {
        val conditions = repository.api.getDepositCondition()
            .await()
            .data
        collector.emit(conditions)
    }
}
