/*
 * Casts a response's data to a list of unknown element type.
 */
package app.data.repository

import app.api.ApiResponse

object ListMapper : (ApiResponse<*>) -> List<*>? {
    override fun invoke(it: ApiResponse<*>): List<*>? = it.data as List<*>?
}
