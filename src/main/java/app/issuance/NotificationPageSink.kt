package app.issuance

import jp.velmero.core.data.models.responses.NotificationResponseModel

/**
 * Success sink for [NotificationViewModel.notificationList].
 *
 * @property viewModel Encapsulating view-model
 * @param pageIndex Reported page index
 */
class NotificationPageSink(
    private val viewModel: NotificationViewModel,
    private val pageIndex: Int
) : (NotificationResponseModel) -> Unit {

    override fun invoke(model: NotificationResponseModel) {
        with(viewModel) {
            // The page index is set before the list, so list observers can read the matching page
            // index.
            pageNav.value = pageIndex
            // Null data sets the list to null and clears the previous page. toList only receives
            // non-null data.
            notificationList.value = model.data?.let { it.toList() }
        }
    }

}
