/*
 * Casts a response's data to DepositObvoTraModel, returning null for null data and throwing for
 * any other type.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.DepositObvoTraModel

internal object DepositObvoTraMapper :
    Function1<ApiResponse<*>, DepositObvoTraModel?> {
    override fun invoke(apiResponse: ApiResponse<*>): DepositObvoTraModel? =
        apiResponse.data as DepositObvoTraModel?
}
