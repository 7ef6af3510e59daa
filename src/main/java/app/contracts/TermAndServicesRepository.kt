package app.contracts

import io.reactivex.Single
import jp.velmero.core.data.models.responses.TermAndServiceResponseModel

/**
 * The terms of service: the latest version for this device, and accepting a version.
 */
interface TermAndServicesRepository {
    fun getLatestTerms(type: String, deviceType: String, deviceId: String): Single<TermAndServiceResponseModel>
    fun acceptTerms(
        deviceType: String,
        deviceId: String,
        ultraVersion: String,
        termVersion: String
    ): Single<TermAndServiceResponseModel>
}
