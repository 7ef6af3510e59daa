package app.data.repository

import app.api.ApiResponse

/**
 * Ignores the response and its data and always returns Unit.
 */
internal object UnitResultMapper : Function1<ApiResponse<*>, Unit> {
    override fun invoke(apiResponse: ApiResponse<*>) {
    }
}
