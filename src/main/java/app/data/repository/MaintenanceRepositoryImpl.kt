/*
 * Gets maintenance status by pinging the membership API and returns the response unchanged.
 */
package app.data.repository

import api.MembershipApi
import app.api.ApiResponse
import app.contracts.MaintainRepository
import io.reactivex.Single

class MaintenanceRepositoryImpl(private val api: MembershipApi) : MaintainRepository {
	override fun getMaintenanceStatus(): Single<ApiResponse<*>> {
		// This local api shadows the field and holds the ping request.
		val api = api.ping()
		val mapper = MaintenanceStatusMapper
		return api.map(mapper)
	}
}
