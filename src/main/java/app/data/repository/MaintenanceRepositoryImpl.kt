package app.data.repository

import api.MembershipApi
import app.contracts.MaintainRepository
import app.sms2.TermDataMapper
import tc.k_2

/**
 * Forwards the maintenance status response without changing it.
 */
class MaintenanceRepositoryImpl(private val api: MembershipApi) : MaintainRepository {
	override fun getMaintenanceStatus(): k_2<*, *> {
		// This local name hides the constructor property for the rest of the method.
		val api = api.getStatusMaintain()
		val mapper = TermDataMapper(8, MaintenanceStatusMapper)
		return k_2(api, mapper)
	}
}
