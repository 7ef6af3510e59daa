/*
 * Unwraps an ApiResponse to its UltraCardModel data; the result is null whenever the response
 * carries none.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.local.UltraCardModel

object UltraCardMapper4 : ((ApiResponse<UltraCardModel>) -> UltraCardModel?) {
    override fun invoke(it: ApiResponse<UltraCardModel>): UltraCardModel? {
        return it.data
    }
}
