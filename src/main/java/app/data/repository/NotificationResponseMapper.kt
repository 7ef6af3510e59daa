package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.responses.NotificationResponseModel

/**
 * Reads a response's payload as a NotificationResponseModel, passing null data through.
 */
internal object NotificationResponseMapper :
    Function1<ApiResponse<*>, NotificationResponseModel?> {
    /**
     * A non-null payload of any other class fails the cast with ClassCastException.
     */
    override fun invoke(apiResponse: ApiResponse<*>): NotificationResponseModel? =
        apiResponse.data as NotificationResponseModel?
}
