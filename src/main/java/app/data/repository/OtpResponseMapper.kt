package app.data.repository

import app.api.ApiResponse
import kotlin.jvm.functions.Function1

/**
 * Returns the response unchanged, keeping the full envelope for the caller.
 */
object OtpResponseMapper : Function1<ApiResponse<*>, ApiResponse<*>> {
	override fun invoke(response: ApiResponse<*>): ApiResponse<*> = response
}
