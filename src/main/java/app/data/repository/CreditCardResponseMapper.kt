/*
 * Returns an ApiResponse's data cast to CreditCardResponseModel; null data yields null, while any
 * other argument or data type throws.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.CreditCardResponseModel

object CreditCardResponseMapper : (Any?) -> CreditCardResponseModel? {
    override fun invoke(apiResponse: Any?): CreditCardResponseModel? {
        return (apiResponse as ApiResponse<*>).data as CreditCardResponseModel?
    }
}
