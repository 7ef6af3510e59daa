package app.issuance

import jp.velmero.core.data.models.NotificationModel

/**
 * Success sink for [NotificationViewModel.notificationDetail].
 *
 * Sets the received notification into [NotificationViewModel.notificationDetail].
 *
 * @property viewModel Encapsulating view-model
 */
class NotificationSink(
    private val viewModel: NotificationViewModel
) : (NotificationModel) -> Unit {

    /**
     * Uses setValue, so it must be called on the main thread. Each detail replaces the previous
     * one.
     */
    override fun invoke(model: NotificationModel) {
        viewModel.notificationDetail.value = model
    }

}
