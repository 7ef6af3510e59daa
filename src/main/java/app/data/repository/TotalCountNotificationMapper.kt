/*
 * Takes a response's data as a TotalCountNotification.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.TotalCountNotification

internal object TotalCountNotificationMapper :
    Function1<ApiResponse<*>, TotalCountNotification?> {
    /**
     * Null data yields null, and data of any other type throws ClassCastException.
     */
    override fun invoke(apiResponse: ApiResponse<*>): TotalCountNotification? =
        apiResponse.data as TotalCountNotification?
}
