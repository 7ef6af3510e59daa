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
import pm.s_2


interface DepositApi {

    @pm.f_2("transactions/pending-deposit")
    fun getPendingDeposit(): Single<ApiResponse<TransactionPendingDepositModel>>

    /**
     * A separate endpoint from the create call below. It returns Any, so only the response outcome
     * is available.
     */
    @pm.o_2("deposit/credit-card/validator")
    fun validateCreditCard(@pm.a_2 requestBody: j_2): Single<ApiResponse<Any>>

    @pm.o_2("deposit/credit-card")
    fun createCreditCardDeposit(@pm.a_2 requestBody: j_2): Single<ApiResponse<CreditCardDepositModel>>

    /**
     * The {creditCard} placeholder is filled from creditCard. The prefix matches
     * createCreditCardDeposit's path.
     */
    @pm.o_2("deposit/credit-card/{creditCard}")
    fun submitCreditCardDeposit(
        @s_2("creditCard") creditCard: String,
        @pm.a_2 requestBody: j_2
    ): Single<ApiResponse<CreditCardDepositModel>>

    @pm.o_2("deposit/gift-code")
    fun createGiftCodeDeposit(@pm.a_2 requestBody: j_2): Single<ApiResponse<GiftCodeModel>>

    @pm.o_2("deposit/combini")
    fun createCombiniDeposit(@pm.a_2 requestBody: j_2): Single<ApiResponse<CombiniDepositModel>>

    @pm.o_2("deposit/obvotra")
    fun createObvoTraDeposit(@pm.a_2 requestBody: j_2): Single<ApiResponse<DepositObvoTraModel>>

    /**
     * The "deposit/combini" cancel uses a "/cancel" sub-path. The "deposit/pay-easy" cancel at the
     * order path uses the b_2 annotation instead, so the two are not interchangeable.
     */
    @pm.o_2("deposit/combini/{orderId}/cancel")
    fun cancelCombiniDeposit(
        @s_2("orderId") orderId: String
    ): Single<ApiResponse<Any>>

    @pm.o_2("deposit/pay-easy")
    fun createPayEasyDeposit(@pm.a_2 requestBody: j_2): Single<ApiResponse<PayEasyDepositModel>>

    @pm.b_2("deposit/pay-easy/{orderId}")
    fun cancelPayEasyDeposit(
        @s_2("orderId") orderId: String
    ): Single<ApiResponse<Any>>

    @pm.f_2("deposit/maintenance-status")
    fun getMaintenanceStatus(): Single<ApiResponse<ChargeStatusModel>>

    @pm.f_2("deposit/deposit-limit")
    fun getDepositLimit(): Single<ApiResponse<DepositLimitResponseModel>>

}
