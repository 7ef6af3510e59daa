package api

import app.api.ApiResponse
import jp.velmero.core.data.models.CampaignModel
import jp.velmero.core.data.models.NotificationModel
import jp.velmero.core.data.models.TotalCountNotification
import jp.velmero.core.data.models.responses.NotificationResponseModel
import io.reactivex.Single
import pm.s_2
import pm.t_2


interface NotificationApi {

    /**
     * page is an Int query value, the same as for the push list.
     */
    @pm.f_2("notifications/app")
    fun getAppNotifications(@t_2("page") page: Int): Single<ApiResponse<NotificationResponseModel>>

    @pm.f_2("notifications/push")
    fun getPushNotifications(@t_2("page") page: Int): Single<ApiResponse<NotificationResponseModel>>

    /**
     * The annotation name "notification" must match the path placeholder, although the parameter
     * is named id.
     */
    @pm.p_2("notifications/app/{notification}/read")
    fun markNotificationRead(@s_2("notification") id: String): Single<ApiResponse<Any>>

    @pm.f_2("notifications/app/unread-count")
    fun getUnreadCount(): Single<ApiResponse<TotalCountNotification>>

    /**
     * This path sits outside the "notifications/app" prefix used for read marking.
     */
    @pm.f_2("notifications/{notificationId}")
    fun getNotification(@s_2("notificationId") notificationId: String): Single<ApiResponse<NotificationModel>>

    @pm.f_2("campaigns")
    fun getCampaigns(@t_2("scope") scope: String): Single<ApiResponse<CampaignModel>>

}
