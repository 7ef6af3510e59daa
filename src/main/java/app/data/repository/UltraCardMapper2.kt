/*
 * Casts an ApiResponse's data to UltraCardModel: null gives null, and other types throw
 * ClassCastException.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.local.UltraCardModel

object UltraCardMapper2 : Function1<ApiResponse<*>, UltraCardModel?> {
    override fun invoke(apiResponse: ApiResponse<*>): UltraCardModel? {
        return apiResponse.data as UltraCardModel?
    }
}
