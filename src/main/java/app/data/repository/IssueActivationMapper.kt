/*
 * Returns an ApiResponse's data cast to IssueActivationResponseModel; null data yields null, while
 * any other argument or data type throws.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.responses.IssueActivationResponseModel

object IssueActivationMapper : (Any?) -> IssueActivationResponseModel? {
    override fun invoke(apiResponse: Any?) :IssueActivationResponseModel?{
        return (apiResponse as ApiResponse<*>).data as IssueActivationResponseModel?
    }
}
