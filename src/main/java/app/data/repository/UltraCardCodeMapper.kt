/*
 * A stateless mapper that returns the UltraCardModel in a response's data field, or null.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.local.UltraCardModel

object UltraCardCodeMapper : ((ApiResponse<UltraCardModel>) -> UltraCardModel?) {
    override fun invoke(it: ApiResponse<UltraCardModel>): UltraCardModel? {
        return it.data
    }

}
