/*
 * Extracts the data field from a terms-and-service ApiResponse; a response without data maps to
 * null instead of failing.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.responses.TermAndServiceResponseModel

object TermAndServiceMapper : ((ApiResponse<TermAndServiceResponseModel>) -> TermAndServiceResponseModel?) {
    override fun invoke(it: ApiResponse<TermAndServiceResponseModel>): TermAndServiceResponseModel? {
        return it.data
    }
}
