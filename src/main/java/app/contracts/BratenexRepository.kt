package app.contracts

import jp.velmero.core.data.models.responses.bratenex.DebtsResponseModel
import jp.velmero.core.data.models.responses.bratenex.DepositCondResponseModel
import jp.velmero.core.data.models.responses.bratenex.DepositsResponseModel
import jp.velmero.core.data.models.responses.bratenex.GetPaymentsResponseModel
import jp.velmero.core.data.models.responses.bratenex.PaymentHistoryResponseModel
import jp.velmero.core.data.models.responses.bratenex.PaymentModel
import kotlinx.coroutines.flow.Flow

/**
 * Charging by deferred payment (Bratenex, the endpoints under mirai/). Every flow is cold: the
 * request is sent when it is collected.
 */
interface BratenexRepository {
    /** Sends the SMS one-time code (POST mirai/send-otp); emits true once it is sent. */
    fun sendOtp(): Flow<Boolean>
    /** Sends the SMS one-time code again (the same mirai/send-otp). */
    fun resendOtp(): Flow<Boolean>
    suspend fun verifyOtp(otp: String): Flow<Any?>
    fun fetchDepositCond(): Flow<DepositCondResponseModel?>
    fun fetchDebts(): Flow<DebtsResponseModel?>
    fun fetchPayments(): Flow<GetPaymentsResponseModel?>
    fun getPaymentHistory(): Flow<PaymentHistoryResponseModel?>
    /** Applies for a pay-later charge (POST mirai/deposits). */
    fun deposit(depositAmount: Long, fee: Long, paymentDueDate: String): Flow<DepositsResponseModel?>
    /** Asks to repay the debt paymentId by the method chosen (POST mirai/payments). */
    fun applyForPayment(paymentId: String, method: String): Flow<PaymentModel>
    /** Withdraws one repayment application (DELETE mirai/payments/{id}); emits true when done. */
    fun cancelPaymentApplication(paymentId: Long): Flow<Boolean>
    /** Cancels every pending application (POST mirai/cancel-payments) when collected. */
    fun cancelPayments(): Flow<Boolean>
}
