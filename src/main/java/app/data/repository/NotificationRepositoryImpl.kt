/*
 * Fetches campaigns, push and app notifications, unread counts and notification details through
 * NotificationApi, and maps each response to its data. It also keeps an in-memory count stream:
 * publishCount pushes values and getCountSubject hands out the same subject.
 */
package app.data.repository

import api.NotificationApi
import app.contracts.NotificationRepository
import io.reactivex.rxjava3.subjects.PublishSubject
import jp.velmero.core.data.models.CampaignModel
import jp.velmero.core.data.models.NotificationModel
import jp.velmero.core.data.models.TotalCountNotification
import jp.velmero.core.data.models.responses.NotificationResponseModel

class NotificationRepositoryImpl(private val api: NotificationApi) : NotificationRepository {
    /**
     * A PublishSubject keeps no last value, so a subscriber only gets counts published after it
     * subscribed.
     */
    private val countSubject = PublishSubject.create<Int>()

    override fun getCountSubject(): PublishSubject<Int> = countSubject

    override fun publishCount(count: Int) {
        countSubject.onNext(count)
    }

    /**
     * The campaign placement key is fixed, so only that banner's campaigns are requested.
     */
    override fun getAllCampaigns() =
        api.getCampaigns(
            "screen_notification_topbanner"
        ).map<CampaignModel> { it.data }

    override fun getPushNotifications(pageIndex: Int) =
        api.getPushNotifications(pageIndex).map<NotificationResponseModel> { it.data }

    override fun getPortNotifications(pageIndex: Int) =
        api.getAppNotifications(pageIndex)
            .map<NotificationResponseModel> { it.data }

    override fun getUnreadNotifications() =
        api.getUnreadCount().map<TotalCountNotification> { it.data }

    override fun getNotificationDetail(notificationId: String) =
        api.getNotification(
            notificationId
        ).map<NotificationModel> { it.data }

    override fun updateNotificationRead(notificationId: String) =
        api.markNotificationRead(notificationId).map<Any> { it.data }
}
