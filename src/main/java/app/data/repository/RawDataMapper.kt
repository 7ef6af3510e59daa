package app.data.repository

import app.api.ApiResponse

internal object RawDataMapper : Function1<ApiResponse<*>, Any?> {
    /**
     * Used by findCardByNumber; no cast, so any payload is returned unchanged.
     */
    override fun invoke(apiResponse: ApiResponse<*>): Any? = apiResponse.data
}
