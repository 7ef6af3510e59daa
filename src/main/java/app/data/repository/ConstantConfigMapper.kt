/*
 * Returns an ApiResponse's data cast to ConstantConfigModel; null data yields null, while any
 * other argument or data type throws.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.ConstantConfigModel

object ConstantConfigMapper : (Any?) -> ConstantConfigModel? {
    override fun invoke(apiResponse: Any?): ConstantConfigModel? {
        return (apiResponse as ApiResponse<*>).data as ConstantConfigModel?
    }
}
