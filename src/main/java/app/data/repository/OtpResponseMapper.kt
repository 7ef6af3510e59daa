/*
 * Returns the given response unchanged, as used for phone OTP requests.
 */
package app.data.repository

import app.api.ApiResponse

object OtpResponseMapper : Function1<ApiResponse<*>, ApiResponse<*>> {
	override fun invoke(response: ApiResponse<*>): ApiResponse<*> = response
}
