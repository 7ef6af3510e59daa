/*
 * Only checks that the argument is an ApiResponse, throwing otherwise, and then discards it.
 */
package app.data.repository

import app.api.ApiResponse

object UnitResultMapper2 : (Any?) -> Unit {
    override fun invoke(apiResponse: Any?) {
        apiResponse as ApiResponse<*>
    }
}
