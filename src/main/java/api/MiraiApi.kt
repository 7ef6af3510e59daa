package api

import app.api.ApiResponse
import jp.velmero.core.data.models.responses.bratenex.DebtsResponseModel
import jp.velmero.core.data.models.responses.bratenex.DepositCondResponseModel
import jp.velmero.core.data.models.responses.bratenex.DepositsResponseModel
import jp.velmero.core.data.models.responses.bratenex.GetPaymentsResponseModel
import jp.velmero.core.data.models.responses.bratenex.PaymentHistoryResponseModel
import jp.velmero.core.data.models.responses.bratenex.PaymentModel
import retrofit2.http.FormUrlEncoded
import com.google.gson.j_2
import io.reactivex.Single
import pm.s_2

interface MiraiApi {
    @pm.o_2("mirai/send-otp")
    fun sendOtp(): Single<ApiResponse<Any>>

    /**
     * Only this call sends a named "code" field. The other mirai calls use a j_2 body or nothing.
     */
    @FormUrlEncoded
    @pm.o_2("mirai/verify-otp")
    fun verifyOtp(@pm.c_2("code") code: String): Single<ApiResponse<Any>>

    @pm.f_2("mirai/deposit-cond")
    fun getDepositCondition(): Single<ApiResponse<DepositCondResponseModel>>

    @pm.f_2("mirai/payments")
    fun getPayments(): Single<ApiResponse<GetPaymentsResponseModel>>
    @pm.f_2("mirai/payment-history")
    fun getPaymentHistory(): Single<ApiResponse<PaymentHistoryResponseModel>>
    @pm.f_2("mirai/debts")
    fun getDebts(): Single<ApiResponse<DebtsResponseModel>>
    @pm.o_2("mirai/deposits")
    fun createDeposits(@pm.a_2 requestBody: j_2): Single<ApiResponse<DepositsResponseModel>>
    /**
     * Shares "mirai/payments" with getPayments and is told apart only by its annotation.
     */
    @pm.o_2("mirai/payments")
    fun createPayment(@pm.a_2 requestBody: j_2): Single<ApiResponse<PaymentModel>>
    /**
     * cancel-payments takes neither a body nor an id.
     */
    @pm.o_2("mirai/cancel-payments")
    fun cancelPayments(): Single<ApiResponse<Any>>
    /**
     * paymentId is a Long here, while the other path ids in these interfaces are Strings.
     */
    @pm.b_2("mirai/payments/{paymentId}")
    fun deletePayment(@s_2("paymentId") paymentId: Long): Single<ApiResponse<Any>>
}
