package app.data.repository

import api.NotificationApi
import app.contracts.NotificationRepository
import io.reactivex.rxjava3.subjects.PublishSubject

class NotificationRepositoryImpl(private val api: NotificationApi) : NotificationRepository {
    /**
     * PublishSubject keeps no last value, so a subscriber that attaches after publishCount misses
     * every earlier count.
     */
    private val countSubject = PublishSubject.create<Int>()

    /**
     * The subject itself is handed out, so any caller can also emit on it or end it; after
     * onComplete or onError, publishCount reaches no one.
     */
    override fun getCountSubject(): PublishSubject<Int> = countSubject

    override fun publishCount(count: Int) {
        countSubject.onNext(count)
    }

    override fun getAllCampaigns() =
        api.getCampaigns(
            "screen_notification_topbanner"
        ).map { it.data }

    override fun getPushNotifications(pageIndex: Int) =
        api.pushNotifications(pageIndex).map { it.data }

    override fun getPortNotifications(pageIndex: Int) =
        api.notifications(pageIndex)
            .map { it.data }

    override fun getUnreadNotifications() =
        api.unreadNotificationsCount().map { it.data }

    override fun getNotificationDetail(notificationId: String) =
        api.notificationDetail(
            notificationId
        ).map { it.data }

    override fun updateNotificationRead(notificationId: String) =
        api.readNotification(notificationId).map { it.data }
}
