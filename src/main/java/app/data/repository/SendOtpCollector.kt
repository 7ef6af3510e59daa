/*
 * Acts as a flow body: it sends the OTP request and emits true once it completes.
 */
package app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.await

class SendOtpCollector(private val repository: BratenexRepositoryImpl) : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        // A failed request throws from await, so true is emitted only on success.
        repository.api.sendOtp().await()
        collector.emit(true)
    }
}
