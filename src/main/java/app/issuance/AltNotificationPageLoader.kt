package app.issuance

import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

import io.reactivex.disposables.Disposable

/**
 * Creates a remote request to [NotificationRepository.getPushNotifications].
 *
 * @property viewModel Encapsulating view-model
 * @param pageIndex Requesting page index
 * @see AltNotificationPageErrorHandler
 * @see AltNotificationPageSink
 */
class AltNotificationPageLoader(
    private val viewModel: NotificationViewModel,
    private val pageIndex: Int
) : () -> Disposable {

    /**
     * The page index is fixed per loader and passed to the sink, so altPageNav always equals the
     * requested page.
     */
    private val handleData = AltNotificationPageSink(viewModel, pageIndex)
    private val handleError = AltNotificationPageErrorHandler(viewModel)

    /**
     * Not bound to loading, so alternative paging shows no loading state. The caller owns the
     * returned disposable.
     */
    override fun invoke(): Disposable {
        with(viewModel) {
            return notificationRepository.getPushNotifications(pageIndex)
                .subscribeAndObserveSingle(schedulers)
                .subscribeSingle(handleError, handleData)
        }
    }

}
