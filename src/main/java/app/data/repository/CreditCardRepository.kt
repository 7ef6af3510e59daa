/*
 * Forwards credit card requests to CreditCardApi as RxJava Singles; one passes the raw ApiResponse
 * through, and the other keeps only its data.
 */
package app.data.repository

import api.CreditCardApi
import app.api.ApiResponse
import io.reactivex.Single
import jp.velmero.core.data.models.CreditCardResponseModel

class CreditCardRepository(
    val api: CreditCardApi
) : app.contracts.CreditCardRepository {

    override fun getCreditCardById(creditCardId: String): Single<ApiResponse<Any>> {
        // Returns the deleteCreditCard response for this id unchanged, with no mapping.
        return api.deleteCreditCard(creditCardId)
    }

    /**
     * The response data is cast to CreditCardResponseModel by CreditCardResponseMapper.
     */
    override fun getCreditCards(): Single<CreditCardResponseModel?> {
        return api.getCreditCards().map(CreditCardResponseMapper)
    }
}
