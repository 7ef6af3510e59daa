/*
 * Unwraps an ApiResponse into its data cast to CombiniDepositModel, for use as a mapping function.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.CombiniDepositModel

internal object CombiniDepositMapper :
    Function1<ApiResponse<*>, CombiniDepositModel?> {
    override fun invoke(response: ApiResponse<*>): CombiniDepositModel? {
        // Null data stays null, and any other type throws ClassCastException.
        return response.data as CombiniDepositModel?
    }
}
