/*
 * Each call requests the unread notification total on the view-model's schedulers; UnreadCountSink
 * passes a non-null totalUnread to notificationRepository.publishCount, and
 * UnreadCountErrorHandler sets apiErrors.
 */
package app.issuance

import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

import io.reactivex.disposables.Disposable

/**
 * Creates a remote request to [NotificationRepository.getUnreadNotifications].
 *
 * @property viewModel Encapsulating view-model
 * @see UnreadCountSink
 * @see UnreadCountErrorHandler
 */
class UnreadCountLoader(
    private val viewModel: NotificationViewModel
) : () -> Disposable {

    private val handleData = UnreadCountSink(viewModel)
    private val handleError = UnreadCountErrorHandler(viewModel)

    override fun invoke(): Disposable {
        with(viewModel) {
            // Unlike the campaign and pending-issuance loaders, this chain has no
            // bindLiveData(loading) step.
            return notificationRepository.getUnreadNotifications()
                .subscribeAndObserveSingle(schedulers)
                .subscribeSingle(handleError, handleData)
        }
    }

}
