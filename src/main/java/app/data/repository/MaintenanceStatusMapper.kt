/*
 * Identity mapping that returns the same response it receives.
 */
package app.data.repository

import app.api.ApiResponse

object MaintenanceStatusMapper : Function1<ApiResponse<*>, ApiResponse<*>> {
	override fun invoke(response: ApiResponse<*>): ApiResponse<*> = response
}
