/*
 * Reads a response's data as a DepositLimitResponseModel.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.DepositLimitResponseModel

internal object DepositLimitMapper :
    Function1<ApiResponse<*>, DepositLimitResponseModel?> {
    /**
     * A null payload passes through as null, but a payload of another type throws
     * ClassCastException.
     */
    override fun invoke(apiResponse: ApiResponse<*>): DepositLimitResponseModel? =
        apiResponse.data as DepositLimitResponseModel?
}
