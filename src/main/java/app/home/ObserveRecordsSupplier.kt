package app.home

import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class ObserveRecordsSupplier(
    private val viewModel: HomeViewModel,
    private val key: String
) : Function0<Disposable> {
    /**
     * Returns the Disposable so the caller can cancel the load. Failures go to apiErrors through
     * LoadErrorForwarder; the result is ignored.
     */
    public override fun invoke(): Disposable {
        val single = this.viewModel.notificationRepository.updateNotificationRead(this.key)
            .subscribeAndObserveSingle(this.viewModel.baseSchedulerProvider)
        return single.subscribeSingle(LoadErrorForwarder(
            this.viewModel,
        ), IgnoreUnitAction)
    }
}
