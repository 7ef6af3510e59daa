/*
 * Casts an ApiResponse's data to RegisterModel for register's map step, throwing
 * ClassCastException on other types.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.RegisterModel

object RegisterModelMapper : Function1<ApiResponse<*>, RegisterModel?> {
    override fun invoke(apiResponse: ApiResponse<*>): RegisterModel? {
        return apiResponse.data as RegisterModel?
    }
}
