/*
 * Passes a response through unchanged, as used for email OTP requests.
 */
package app.data.repository

import app.api.ApiResponse

object ResponseIdentityMapper : Function1<ApiResponse<*>, ApiResponse<*>> {
	override fun invoke(response: ApiResponse<*>): ApiResponse<*> = response
}
