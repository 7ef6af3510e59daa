/*
 * Fetches the latest terms and records that the user accepted a terms version. Each call unwraps
 * the API response's data into a TermAndServiceResponseModel.
 */
package app.data.repository

import api.TermsApi
import app.contracts.TermAndServicesRepository
import com.google.gson.JsonObject
import jp.velmero.core.data.models.responses.TermAndServiceResponseModel

class TermAndServiceRepositoryImpl (

    private val termAndServiceApi: TermsApi
): TermAndServicesRepository{
        /**
         * The device type sent is always "android" along with a fixed version string, whatever
         * deviceType holds.
         */
        override fun getLatestTerms(
            type: String,
            deviceType: String,
            deviceId: String
        ) = termAndServiceApi.getLatestTerms(type, "android", deviceId, "1.3.11").map<TermAndServiceResponseModel> { it.data }

    override fun acceptTerms(
        deviceType: String,
        deviceId: String,
        ultraVersion: String,
        termVersion: String
    ) = termAndServiceApi.acceptTerms(
            termVersion,
            JsonObject().apply {
                addProperty("type", "")
                addProperty("device_type", "android")
                addProperty("device_id", deviceId)
                addProperty("ultra_version", ultraVersion)
            }).map<TermAndServiceResponseModel> { it.data }
}
