package api

import app.api.ApiResponse
import jp.velmero.core.data.models.CreditCardResponseModel
import io.reactivex.Single
import pm.s_2

interface CreditCardApi {

    @pm.f_2("credit-cards")
    fun getCreditCards(): Single<ApiResponse<CreditCardResponseModel>>
    /**
     * The {creditCard} placeholder uses the same name as DepositApi's submit path.
     */
    @pm.b_2("credit-cards/{creditCard}")
    fun deleteCreditCard(@s_2("creditCard") creditCard: String): Single<ApiResponse<Any>>
}
