/*
 * Casts a response's data to BalanceResponseModel, so null data gives null and data of another
 * type throws ClassCastException.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.BalanceResponseModel

object BalanceResponseMapper : (ApiResponse<*>) -> BalanceResponseModel? {
    override fun invoke(it: ApiResponse<*>): BalanceResponseModel? = it.data as BalanceResponseModel?
}
