/*
 * Declares the notice calls as RxJava 2 Singles, plus an RxJava 3 PublishSubject for the unread
 * count. The count stream and the requests therefore come from different RxJava versions.
 */
package app.contracts

import io.reactivex.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import jp.velmero.core.data.models.CampaignModel
import jp.velmero.core.data.models.NotificationModel
import jp.velmero.core.data.models.TotalCountNotification
import jp.velmero.core.data.models.responses.NotificationResponseModel

/**
 * Notices: the app and push lists, one notice, read state, the unread count and campaigns.
 */
interface NotificationRepository {
    /**
     * A PublishSubject replays nothing, so a count published before a subscriber attaches never
     * reaches it.
     */
    fun getCountSubject(): PublishSubject<Int>
    fun publishCount(count: Int)
    fun getAllCampaigns(): Single<CampaignModel>
    fun getPushNotifications(pageIndex: Int): Single<NotificationResponseModel>
    fun getPortNotifications(pageIndex: Int): Single<NotificationResponseModel>
    fun getUnreadNotifications(): Single<TotalCountNotification>
    fun getNotificationDetail(notificationId: String): Single<NotificationModel>
    fun updateNotificationRead(notificationId: String): Single<Any>
}
