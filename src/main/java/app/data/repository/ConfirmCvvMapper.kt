/*
 * Returns an ApiResponse's data cast to ConfirmCVVModel; null data yields null, while any other
 * argument or data type throws.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.ConfirmCVVModel

object ConfirmCvvMapper : (Any?) -> ConfirmCVVModel? {
    override fun invoke(apiResponse: Any?):ConfirmCVVModel?{
        return (apiResponse as ApiResponse<*>).data as ConfirmCVVModel?
    }
}
