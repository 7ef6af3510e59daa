/*
 * Takes the PendingIssuanceResponseModel out of a response and stores it on the repository as a
 * cache before returning it.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel

internal class PendingIssuanceMapper(private val target: PendingIssuanceRepositoryImpl) :
    Function1<ApiResponse<*>, PendingIssuanceResponseModel?> {
    override fun invoke(apiResponse: ApiResponse<*>): PendingIssuanceResponseModel? {
        // The cast runs first, so a wrong payload type throws and leaves the cached value as it
        // was, while null data still overwrites the cache with null.
        val responseModel = apiResponse.data as PendingIssuanceResponseModel?
        target.pendingIssuanceCached = responseModel
        return responseModel
    }
}
