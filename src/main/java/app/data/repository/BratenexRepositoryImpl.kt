package app.data.repository

import api.MiraiApi
import app.contracts.BratenexRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.rx3.await

/**
 * Each method returns a cold flow, so nothing is requested until it is collected, and each
 * collection sends a new request. flowOn runs the Rx await on the IO dispatcher. A failed call
 * reaches the collector as an exception.
 */
class BratenexRepositoryImpl(private val api: MiraiApi) : BratenexRepository {
    override fun getDetail(id: Long) = flow {
            emit(api.getDetail(id).await().getData())
        }
            .flowOn(Dispatchers.IO)

    override fun getStatus() = flow {
            emit(api.getStatus().await().getData())
        }
            .flowOn(Dispatchers.IO)

    override fun getLimit() = flow {
            emit(api.getLimit().await().getData())
        }
            .flowOn(Dispatchers.IO)

    override fun getSummary() = flow {
            emit(api.getSummary().await().getData())
        }
            .flowOn(Dispatchers.IO)

    override fun getBills() = flow {
            emit(api.getBills().await().getData())
        }
            .flowOn(Dispatchers.IO)

    override fun getSettings() = flow {
            emit(api.getSettings().await().getData())
        }
            .flowOn(Dispatchers.IO)

    override fun submit(key: String, value: String) = flow {
            emit(api.submit(key, value).await().getData())
        }
            .flowOn(Dispatchers.IO)

    override fun getHistory() = flow {
            emit(api.getHistory().await().getData())
        }
            .flowOn(Dispatchers.IO)

    override fun getTransactions(from: Long, to: Long, type: String) = flow {
            emit(api.getTransactions(from, to, type).await().getData())
        }
            .flowOn(Dispatchers.IO)

    /**
     * Although this is suspend, it only builds the flow. The OTP request is sent when the flow is
     * collected.
     */
    override suspend fun verifyOtp(otp: String): Flow<Any?> = flow {
            emit(api.verifyOtp(otp).await().getData())
        }
            .flowOn(Dispatchers.IO)
}
