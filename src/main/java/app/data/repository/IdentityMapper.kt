/*
 * Returns the response's data as it is, with no cast.
 */
package app.data.repository

import app.api.ApiResponse

internal object IdentityMapper : Function1<ApiResponse<*>, Any?> {
    override fun invoke(apiResponse: ApiResponse<*>): Any? = apiResponse.data
}
