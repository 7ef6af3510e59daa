/*
 * Casts a response's data to GiftCodeModel, so null data passes through as null.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.GiftCodeModel

object GiftCodeMapper : (ApiResponse<*>) -> GiftCodeModel? {
    override fun invoke(it: ApiResponse<*>): GiftCodeModel? = it.data as GiftCodeModel?
}
