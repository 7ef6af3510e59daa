package app.data.repository

import app.api.ApiResponse

object RawDataMapper : Function1<ApiResponse<*>, Any?> {
    /**
     * Used by findCardByNumber; no cast, so any payload is returned unchanged.
     * Returns data without a cast, so this mapper never fails on type.
     */
    override fun invoke(apiResponse: ApiResponse<*>): Any? {
        return apiResponse.data
    }
}
