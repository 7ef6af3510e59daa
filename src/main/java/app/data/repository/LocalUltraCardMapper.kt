/*
 * Casts a response's data to the local UltraCardModel, so null data gives null.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.local.UltraCardModel

object LocalUltraCardMapper : (ApiResponse<*>) -> UltraCardModel? {
    override fun invoke(it: ApiResponse<*>): UltraCardModel? = it.data as UltraCardModel?
}
