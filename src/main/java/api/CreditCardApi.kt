package api

import app.api.ApiResponse
import jp.velmero.core.data.models.CreditCardResponseModel
import hc.p_2
import pm.s_2

interface CreditCardApi {

    @pm.f_2("credit-cards")
    fun getCreditCards(): p_2<ApiResponse<CreditCardResponseModel>>
    /**
     * The {creditCard} placeholder uses the same name as DepositApi's submit path.
     */
    @pm.b_2("credit-cards/{creditCard}")
    fun deleteCreditCard(@s_2("creditCard") creditCard: String): p_2<ApiResponse<Any>>
}
