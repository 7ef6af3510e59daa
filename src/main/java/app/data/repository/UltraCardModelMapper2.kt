/*
 * Passes through the data of an UltraCardModel response unchanged, keeping null as null; internal
 * to the module.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.local.UltraCardModel

internal object UltraCardModelMapper2 : Function1<ApiResponse<UltraCardModel>, UltraCardModel?> {
    override fun invoke(response: ApiResponse<UltraCardModel>): UltraCardModel? = response.data
}
