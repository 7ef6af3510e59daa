/*
 * Unwraps a response by casting its data to CreditCardDepositModel, so null gives null and any
 * other type throws.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.CreditCardDepositModel

object CreditCardDepositMapper2 : (ApiResponse<*>) -> CreditCardDepositModel? {
    override fun invoke(it: ApiResponse<*>): CreditCardDepositModel? = it.data as CreditCardDepositModel?
}
