/*
 * Unwraps an ApiResponse into its data cast to InfoConfirmActivationResponseModel, and is used to
 * map the confirm activation response.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.responses.InfoConfirmActivationResponseModel

internal object InfoConfirmActivationMapper: Function1<ApiResponse<*>, InfoConfirmActivationResponseModel?> {
    override fun invoke(response: ApiResponse<*>): InfoConfirmActivationResponseModel? {
        // Null data gives null, and a mismatched type throws ClassCastException.
        return response.data as InfoConfirmActivationResponseModel?
    }

}
