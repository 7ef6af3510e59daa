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
import hc.p_2
import pm.s_2

interface MiraiApi {
    @pm.o_2("mirai/send-otp")
    fun sendOtp(): p_2<ApiResponse<Any>>

    /**
     * Only this call sends a named "code" field. The other mirai calls use a j_2 body or nothing.
     */
    @FormUrlEncoded
    @pm.o_2("mirai/verify-otp")
    fun verifyOtp(@pm.c_2("code") code: String): p_2<ApiResponse<Any>>

    @pm.f_2("mirai/deposit-cond")
    fun getDepositCondition(): p_2<ApiResponse<DepositCondResponseModel>>

    @pm.f_2("mirai/payments")
    fun getPayments(): p_2<ApiResponse<GetPaymentsResponseModel>>
    @pm.f_2("mirai/payment-history")
    fun getPaymentHistory(): p_2<ApiResponse<PaymentHistoryResponseModel>>
    @pm.f_2("mirai/debts")
    fun getDebts(): p_2<ApiResponse<DebtsResponseModel>>
    @pm.o_2("mirai/deposits")
    fun createDeposits(@pm.a_2 requestBody: j_2): p_2<ApiResponse<DepositsResponseModel>>
    /**
     * Shares "mirai/payments" with getPayments and is told apart only by its annotation.
     */
    @pm.o_2("mirai/payments")
    fun createPayment(@pm.a_2 requestBody: j_2): p_2<ApiResponse<PaymentModel>>
    /**
     * cancel-payments takes neither a body nor an id.
     */
    @pm.o_2("mirai/cancel-payments")
    fun cancelPayments(): p_2<ApiResponse<Any>>
    /**
     * paymentId is a Long here, while the other path ids in these interfaces are Strings.
     */
    @pm.b_2("mirai/payments/{paymentId}")
    fun deletePayment(@s_2("paymentId") paymentId: Long): p_2<ApiResponse<Any>>
}
