/*
 * Casts an ApiResponse's data to ListInformationActiveUnosResponseModel: null data gives null, and
 * data of any other type throws ClassCastException.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.responses.ListInformationActiveUnosResponseModel

object ActiveUnosListMapper : Function1<ApiResponse<*>, ListInformationActiveUnosResponseModel?> {
    override fun invoke(apiResponse: ApiResponse<*>): ListInformationActiveUnosResponseModel? {
        return apiResponse.data as ListInformationActiveUnosResponseModel?
    }
}
