/*
 * Covers the mirai endpoints: an OTP send and a form-encoded code check, reads of deposit
 * conditions, payments, payment history and debts, and writes that create deposits or a payment
 * from a j_2 body, cancel payments or delete one payment by id. The mirai/payments path serves
 * both getPayments and createPayment, told apart only by the HTTP method.
 */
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
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface MiraiApi {
    @POST("mirai/send-otp")
    fun sendOtp(): Single<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("mirai/verify-otp")
    fun verifyOtp(@Field("code") code: String): Single<ApiResponse<Any>>

    @GET("mirai/deposit-cond")
    fun getDepositCondition(): Single<ApiResponse<DepositCondResponseModel>>

    @GET("mirai/payments")
    fun getPayments(): Single<ApiResponse<GetPaymentsResponseModel>>
    @GET("mirai/payment-history")
    fun getPaymentHistory(): Single<ApiResponse<PaymentHistoryResponseModel>>
    @GET("mirai/debts")
    fun getDebts(): Single<ApiResponse<DebtsResponseModel>>
    @POST("mirai/deposits")
    fun createDeposits(@Body requestBody: j_2): Single<ApiResponse<DepositsResponseModel>>
    @POST("mirai/payments")
    fun createPayment(@Body requestBody: j_2): Single<ApiResponse<PaymentModel>>
    /**
     * Takes no id or body, unlike deletePayment, so the request names no particular payment.
     */
    @POST("mirai/cancel-payments")
    fun cancelPayments(): Single<ApiResponse<Any>>
    /**
     * paymentId is a Long turned into text for the path, e.g. 42 gives mirai/payments/42.
     */
    @DELETE("mirai/payments/{paymentId}")
    fun deletePayment(@Path("paymentId") paymentId: Long): Single<ApiResponse<Any>>
}
