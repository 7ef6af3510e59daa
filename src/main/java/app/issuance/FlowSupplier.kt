package app.issuance

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

/**
 * Marks one notification as read by id while toggling loading. Errors go to ErrorForwarder and
 * success goes to ReadyFlagSetter.
 */
class FlowSupplier(
    private val viewModel: NotificationViewModel,
    private val notificationId: String
) : () -> Disposable {

    override fun invoke(): Disposable =
        viewModel.notificationRepository.updateNotificationRead(notificationId)
            .subscribeAndObserveSingle(viewModel.schedulers)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(ErrorForwarder(viewModel), ReadyFlagSetter(viewModel))
}
