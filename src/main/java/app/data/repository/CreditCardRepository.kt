package app.data.repository

import api.CreditCardApi
import app.api.ApiResponse
import app.dialog.Function1Adapter

class CreditCardRepository(
    val api: CreditCardApi
) : app.contracts.CreditCardRepository {

    override fun getCreditCardById(creditCardId: String): hc.p_2<ApiResponse<Any>> {
        return api.deleteCreditCard(creditCardId)
    }

    /**
     * The response data is cast to CreditCardResponseModel under kind 7.
     */
    override fun getCreditCards(): tc.k_2<*, *> {
        return tc.k_2(api.getCreditCards(), Function1Adapter(7, CreditCardResponseMapper))
    }
}
