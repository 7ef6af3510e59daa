/*
 * Returns an ApiResponse's data cast to UltraCardModel; null data yields null, while any other
 * argument or data type throws.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.local.UltraCardModel

object UltraCardResultMapper : (Any?) -> UltraCardModel? {
    override fun invoke(apiResponse: Any?): UltraCardModel? {
        return (apiResponse as ApiResponse<*>).data as UltraCardModel?
    }
}
