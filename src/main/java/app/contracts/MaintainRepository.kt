package app.contracts

import app.api.ApiResponse
import io.reactivex.Single

/**
 * Whether the service is in maintenance (GET ping); a maintenance answer arrives as an HTTP error.
 */
interface MaintainRepository {
    fun getMaintenanceStatus(): Single<ApiResponse<*>>
}
