/*
 * Casts a response's data to NotificationModel, so null gives null and any other type throws.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.NotificationModel

object NotificationMapper : (ApiResponse<*>) -> NotificationModel? {
    override fun invoke(it: ApiResponse<*>): NotificationModel? = it.data as NotificationModel?
}
