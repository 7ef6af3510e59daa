package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.local.UltraCardModel

/**
 * Reads a response's payload as an UltraCardModel, where null stays null and a mismatched type
 * throws.
 */
internal object UltraCardExtractor : Function1<ApiResponse<*>, UltraCardModel?> {
    override fun invoke(apiResponse: ApiResponse<*>): UltraCardModel? =
        apiResponse.data as UltraCardModel?
}
