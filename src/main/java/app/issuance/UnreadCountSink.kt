package app.issuance

import jp.velmero.core.data.models.TotalCountNotification

/**
 * Success sink for [UnreadCountLoader].
 *
 * Passes the total unread count, if present, to [NotificationRepository.publishCount].
 *
 * @property viewModel Encapsulating view-model
 */
class UnreadCountSink(
    private val viewModel: NotificationViewModel
) : (TotalCountNotification) -> Unit {

    /**
     * A null total leaves the stored count unchanged. remainingComms is not updated here.
     */
    override fun invoke(model: TotalCountNotification) {
        model.totalUnread?.let { viewModel.notificationRepository.publishCount(it.toInt()) }
    }

}
