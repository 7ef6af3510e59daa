/*
 * Returns an ApiResponse's data cast to UpdateCardVirtualResponseModel; null data yields null,
 * while any other argument or data type throws.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.responses.UpdateCardVirtualResponseModel

object UpdateCardVirtualMapper : (Any?) -> UpdateCardVirtualResponseModel? {
    override fun invoke(apiResponse: Any?): UpdateCardVirtualResponseModel? {
        return (apiResponse as ApiResponse<*>).data as UpdateCardVirtualResponseModel?
    }
}
