/*
 * Takes a response's data as a ChargeStatusModel: null data gives null, and data of any other type
 * throws ClassCastException.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.ChargeStatusModel

internal object ChargeStatusMapper : Function1<ApiResponse<*>, ChargeStatusModel?> {
    override fun invoke(apiResponse: ApiResponse<*>): ChargeStatusModel? =
        apiResponse.data as ChargeStatusModel?
}
