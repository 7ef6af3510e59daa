package app.issuance

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

import io.reactivex.disposables.Disposable

/**
 * Creates a remote request to [NotificationRepository.getNotificationDetail].
 *
 * @property viewModel Encapsulating view-model
 * @param notificationId [String] ID of the requested notification
 * @see NotificationSink
 * @see NotificationErrorHandler
 */
class NotificationDetailLoader(
    private val viewModel: NotificationViewModel,
    private val notificationId: String
) : () -> Disposable {

    /**
     * The notification id is fixed for this loader, so a different notification needs a new
     * loader.
     */
    private val handleData = NotificationSink(viewModel)
    private val handleError = NotificationErrorHandler(viewModel)

    /**
     * Each call requests the same id again and toggles loading. The caller owns the returned
     * disposable.
     */
    override fun invoke(): Disposable {
        with(viewModel) {
            return notificationRepository.getNotificationDetail(notificationId)
                .subscribeAndObserveSingle(schedulers)
                .bindLiveData(loading)
                .subscribeSingle(handleError, handleData)
        }
    }

}
