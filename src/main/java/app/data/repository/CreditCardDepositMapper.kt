/*
 * Unwraps an ApiResponse into its data cast to CreditCardDepositModel, for use as a mapping
 * function.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.CreditCardDepositModel

internal object CreditCardDepositMapper: Function1<ApiResponse<*>, CreditCardDepositModel?> {

    override fun invoke(response: ApiResponse<*>): CreditCardDepositModel? {
        // Null data gives null, and a mismatched type throws ClassCastException.
        return response.data as CreditCardDepositModel?
    }
}
