/*
 * Runs when an important-notification dialog closes. It clears the fragment's dialog reference,
 * lowers the unread count and launches ObserveRecordsSupplier for the notification id. It then
 * marks the dialog queue dismissed and shows the next dialog.
 */
package app.card.top

import app.home.ObserveRecordsSupplier
import jp.velmero.core.data.models.ImportantNotification
import jp.velmero.core.data.models.TotalCountNotification

class NotificationDismissAction(
    private val fragment: CardFragment,
    private val notification: ImportantNotification,
) : () -> Unit {

    override fun invoke() {
        fragment.importanceNotificationDialog = null
        fragment.provideViewModel().apply {
            val id = notification.id
            // A missing count counts as 0, and the decrement stops at 0, so 3 becomes 2 and 0
            // stays 0.
            val unread = totalCount.value?.totalUnread ?: 0
            this@apply.totalCount.value = TotalCountNotification(
                    if (unread - 1 >= 0) unread - 1 else 0
            )
            launchJob(ObserveRecordsSupplier(this@apply, id))
        }
        // The notice is closed: a review prompt behind the notices may now show.
        fragment.viewModel.dialogQueue.isDismissed = true
        fragment.viewModel.showNextDialog()
    }
}
