/*
 * Declares deposit calls per funding method (credit card, gift code, combini, ObvoTra, Pay-easy),
 * each creating a deposit from a j_2 body, plus reads of the pending deposit, maintenance status
 * and deposit limit. Combini and Pay-easy deposits are cancelled by orderId in the path: combini
 * with a POST to a cancel sub-path, Pay-easy with a DELETE on the order path itself. Each request
 * goes out only when its returned Single is subscribed.
 */
package api

import app.api.ApiResponse
import jp.velmero.core.data.models.ChargeStatusModel
import jp.velmero.core.data.models.CombiniDepositModel
import jp.velmero.core.data.models.CreditCardDepositModel
import jp.velmero.core.data.models.DepositLimitResponseModel
import jp.velmero.core.data.models.DepositObvoTraModel
import jp.velmero.core.data.models.GiftCodeModel
import jp.velmero.core.data.models.PayEasyDepositModel
import jp.velmero.core.data.models.TransactionPendingDepositModel
import com.google.gson.j_2
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path


interface DepositApi {

    @GET("transactions/pending-deposit")
    fun getPendingDeposit(): Single<ApiResponse<TransactionPendingDepositModel>>

    /**
     * The payload is typed Any, so this path hands back only the envelope and no
     * CreditCardDepositModel.
     */
    @POST("deposit/credit-card/validator")
    fun validateCreditCard(@Body requestBody: j_2): Single<ApiResponse<Any>>

    @POST("deposit/credit-card")
    fun createCreditCardDeposit(@Body requestBody: j_2): Single<ApiResponse<CreditCardDepositModel>>

    /**
     * Targets one card: creditCard becomes a path segment, e.g. "abc" gives
     * deposit/credit-card/abc, and the j_2 body carries the rest. It decodes the same
     * CreditCardDepositModel as createCreditCardDeposit.
     */
    @POST("deposit/credit-card/{creditCard}")
    fun submitCreditCardDeposit(
        @Path("creditCard") creditCard: String,
        @Body requestBody: j_2
    ): Single<ApiResponse<CreditCardDepositModel>>

    @POST("deposit/gift-code")
    fun createGiftCodeDeposit(@Body requestBody: j_2): Single<ApiResponse<GiftCodeModel>>

    @POST("deposit/combini")
    fun createCombiniDeposit(@Body requestBody: j_2): Single<ApiResponse<CombiniDepositModel>>

    @POST("deposit/obvotra")
    fun createObvoTraDeposit(@Body requestBody: j_2): Single<ApiResponse<DepositObvoTraModel>>

    @POST("deposit/combini/{orderId}/cancel")
    fun cancelCombiniDeposit(
        @Path("orderId") orderId: String
    ): Single<ApiResponse<Any>>

    @POST("deposit/pay-easy")
    fun createPayEasyDeposit(@Body requestBody: j_2): Single<ApiResponse<PayEasyDepositModel>>

    @DELETE("deposit/pay-easy/{orderId}")
    fun cancelPayEasyDeposit(
        @Path("orderId") orderId: String
    ): Single<ApiResponse<Any>>

    @GET("deposit/maintenance-status")
    fun getMaintenanceStatus(): Single<ApiResponse<ChargeStatusModel>>

    @GET("deposit/deposit-limit")
    fun getDepositLimit(): Single<ApiResponse<DepositLimitResponseModel>>

}
