/*
 * Takes the IssueOrActivateResponseModel out of a response.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.responses.IssueOrActivateResponseModel

internal object IssueOrActivateMapper :
    Function1<ApiResponse<*>, IssueOrActivateResponseModel?> {
    /**
     * The cast targets a nullable type, so null data yields null and only a payload of a different
     * type throws ClassCastException.
     */
    override fun invoke(apiResponse: ApiResponse<*>): IssueOrActivateResponseModel? =
        apiResponse.data as IssueOrActivateResponseModel?
}
