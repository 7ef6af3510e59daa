/*
 * Takes a response's data as a PayEasyDepositModel.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.PayEasyDepositModel

internal object PayEasyDepositMapper : Function1<ApiResponse<*>, PayEasyDepositModel?> {
    /**
     * Null data maps to null, and a payload of another type throws ClassCastException.
     */
    override fun invoke(apiResponse: ApiResponse<*>): PayEasyDepositModel? =
        apiResponse.data as PayEasyDepositModel?
}
