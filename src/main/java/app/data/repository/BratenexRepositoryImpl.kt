/*
 * Exposes each account operation as a cold Flow that does its network work on Dispatchers.IO. Most
 * operations hand the flow body to a collector object or to a suspend helper that receives this
 * repository, so the helper can reach api. Because the flows are cold, nothing is sent until
 * collection starts, and each new collection repeats the request.
 */
package app.data.repository

import api.MiraiApi
import app.contracts.BratenexRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.rx2.await

class BratenexRepositoryImpl(val api: MiraiApi) : BratenexRepository {
    /**
     * flowOn moves the collector's upstream work onto the IO dispatcher, while values are still
     * delivered in the collector's own context.
     */
    override fun sendOtp() = flow(SendOtpCollector(this))
            .flowOn(Dispatchers.IO)

    /**
     * Builds the same flow as sendOtp, so a resend issues an identical request.
     */
    override fun resendOtp() = flow(SendOtpCollector(this))
            .flowOn(Dispatchers.IO)

    override fun fetchDepositCond() = flow(FetchDepositCondFlow(this))
            .flowOn(Dispatchers.IO)

    override fun fetchDebts() = flow(FetchDebtsFlow(this))
            .flowOn(Dispatchers.IO)

    override fun fetchPayments() = flow(FetchPaymentsCollector(this))
            .flowOn(Dispatchers.IO)

    override fun getPaymentHistory() = flow(FetchPaymentHistoryFlow(this))
            .flowOn(Dispatchers.IO)

    /**
     * paymentId and method go to the collector unchanged; this function does not check them.
     */
    override fun applyForPayment(paymentId: String, method: String) =
        flow(PaymentsCollector(this, paymentId, method))
            .flowOn(Dispatchers.IO)

    /**
     * The helper receives the outer repository because this inside the flow builder is the
     * FlowCollector.
     */
    override fun cancelPaymentApplication(paymentId: Long) = flow {
            deletePaymentsSuspend(this@BratenexRepositoryImpl, paymentId)
        }
            .flowOn(Dispatchers.IO)

    override fun deposit(depositAmount: Long, fee: Long, paymentDueDate: String) = flow {
            depositsSuspend(this@BratenexRepositoryImpl, depositAmount, fee, paymentDueDate)
        }
            .flowOn(Dispatchers.IO)

    /**
     * The one-argument call inside resolves to the helper that takes the repository, not back to
     * this no-argument member.
     */
    override fun cancelPayments() = flow {
            cancelPayments(this@BratenexRepositoryImpl)
        }
            .flowOn(Dispatchers.IO)

    /**
     * await suspends until the Rx call finishes and then emits only its data; an Rx error is
     * thrown into the flow.
     */
    override suspend fun verifyOtp(otp: String): Flow<Any?> = flow {
            emit(api.verifyOtp(otp).await().data)
        }
            .flowOn(Dispatchers.IO)
}
