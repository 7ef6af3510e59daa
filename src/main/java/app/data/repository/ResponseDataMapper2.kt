/*
 * Returns a response's data field as is, with no cast.
 */
package app.data.repository

import app.api.ApiResponse

object ResponseDataMapper2 : Function1<ApiResponse<*>, Any?> {
	override fun invoke(response: ApiResponse<*>): Any? = response.data
}
