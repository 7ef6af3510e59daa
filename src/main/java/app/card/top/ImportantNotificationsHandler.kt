package app.card.top

import jp.velmero.feature.main.top.CardViewModel
import app.home.HomeEvent
import jp.velmero.core.data.models.UserModel

class ImportantNotificationsHandler(
    private val viewModel: CardViewModel,
) : (UserModel) -> Unit {
    override fun invoke(user: UserModel) {
        val notifications = user.importantNotifications
        viewModel.dialogQueue
            .apply {
                // Set to loaded even when no notifications arrive.
                hasNewEvent = true
                // With no notice to show, nothing holds back a review prompt.
                if (notifications.isEmpty()) isDismissed = true
                if (notifications.isNotEmpty()) {
                    val eventsToAdd = notifications.map { notify ->
                        HomeEvent.ImportantNotificationEvent(notify)
                    }
                    val eventsList = events
                    // Insert right after the last terms-of-service event, or at the front if there is none
                    val insertIndex = eventsList.indexOfLast { it is HomeEvent.TermsOfServiceEvent } + 1
                    // indexOfLast gives -1 when there is none, so the index is 0. With terms
                    // events at 0 and 1, insertion starts at 2 and keeps the events' order.
                    eventsList.addAll(insertIndex, eventsToAdd)
                }
            }
        viewModel.showNextDialog()
    }
}
