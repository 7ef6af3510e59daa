/*
 * Reads paged app and push notifications, the unread count, a single notification and campaigns by
 * scope, and marks an app notification as read.
 */
package api

import app.api.ApiResponse
import jp.velmero.core.data.models.CampaignModel
import jp.velmero.core.data.models.NotificationModel
import jp.velmero.core.data.models.TotalCountNotification
import jp.velmero.core.data.models.responses.NotificationResponseModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query


interface NotificationApi {

    /**
     * page is a required, non-null Int query parameter, so it is always sent, e.g. page 2 gives
     * notifications/app?page=2.
     */
    @GET("notifications/app")
    fun getAppNotifications(@Query("page") page: Int): Single<ApiResponse<NotificationResponseModel>>

    @GET("notifications/push")
    fun getPushNotifications(@Query("page") page: Int): Single<ApiResponse<NotificationResponseModel>>

    @PUT("notifications/app/{notification}/read")
    fun markNotificationRead(@Path("notification") id: String): Single<ApiResponse<Any>>

    @GET("notifications/app/unread-count")
    fun getUnreadCount(): Single<ApiResponse<TotalCountNotification>>

    /**
     * This path has no app segment, unlike markNotificationRead, so the two take ids for different
     * routes.
     */
    @GET("notifications/{notificationId}")
    fun getNotification(@Path("notificationId") notificationId: String): Single<ApiResponse<NotificationModel>>

    @GET("campaigns")
    fun getCampaigns(@Query("scope") scope: String): Single<ApiResponse<CampaignModel>>

}
