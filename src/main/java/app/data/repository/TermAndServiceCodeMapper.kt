/*
 * A stateless singleton mapper that returns an ApiResponse's data field unchanged, or null when
 * the response has none.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.responses.TermAndServiceResponseModel

object TermAndServiceCodeMapper : ((ApiResponse<TermAndServiceResponseModel>) -> TermAndServiceResponseModel?) {
    override fun invoke(it: ApiResponse<TermAndServiceResponseModel>): TermAndServiceResponseModel? {
        return it.data
    }

}
