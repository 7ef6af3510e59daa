/*
 * Returns an ApiResponse's data uncast, so data of any type, or null, passes through.
 */
package app.data.repository

import app.api.ApiResponse

object ResultValueExtractor : (Any?) -> Any? {
    override fun invoke(apiResponse: Any?): Any? {
        return (apiResponse as ApiResponse<*>).data
    }
}
