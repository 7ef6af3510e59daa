/*
 * Returns an ApiResponse's data untyped, for callers that do not need a cast.
 */
package app.data.repository

import app.api.ApiResponse

internal object ResponseDataMapper3 : Function1<ApiResponse<*>, Any?> {
    override fun invoke(response: ApiResponse<*>) = response.data
}
