/*
 * Takes a response's data as a SuspendStatusResponseModel, the result that
 * AccountRepository.findCardById emits after sending its suspend_status body.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.responses.SuspendStatusResponseModel

internal object SuspendStatusMapper :
    Function1<ApiResponse<*>, SuspendStatusResponseModel?> {
    /**
     * Null data passes through as null, and a non-matching payload throws ClassCastException.
     */
    override fun invoke(apiResponse: ApiResponse<*>): SuspendStatusResponseModel? =
        apiResponse.data as SuspendStatusResponseModel?
}
