/*
 * Accepts a response of any type and casts its data to UltraCardModel; null data or data of
 * another type throws.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.local.UltraCardModel

object UltraCardResultMapper3 : (ApiResponse<*>) -> UltraCardModel {
    override fun invoke(response: ApiResponse<*>): UltraCardModel = response.data as UltraCardModel
}
