package app.issuance

import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

import io.reactivex.disposables.Disposable

/**
 * Creates a remote request to [NotificationRepository.getPortNotifications].
 *
 * @property viewModel Encapsulating view-model
 * @param pageIndex Requesting page index
 * @see NotificationPageErrorHandler
 * @see NotificationPageSink
 */
class NotificationPageLoader(
    private val viewModel: NotificationViewModel,
    private val pageIndex: Int
) : () -> Disposable {

    /**
     * The page index is fixed per loader and passed to the sink, so the reported page always
     * equals the requested page.
     */
    private val handleData = NotificationPageSink(viewModel, pageIndex)
    private val handleError = NotificationPageErrorHandler(viewModel)

    /**
     * Not bound to loading, so paging shows no loading state. The caller owns the returned
     * disposable.
     */
    override fun invoke(): Disposable {
        with(viewModel) {
            return notificationRepository.getPortNotifications(pageIndex)
                .subscribeAndObserveSingle(schedulers)
                .subscribeSingle(handleError, handleData)
        }
    }

}
