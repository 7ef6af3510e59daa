package app.home

import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable
import kotlin.jvm.functions.Function0

class ObserveRecordsSupplier(
    private val viewModel: HomeViewModel,
    private val key: String
) : Function0<Disposable> {
    /**
     * Returns the Disposable so the caller can cancel the load. Results are handled by
     * RecordsSuccessSink.
     */
    public override fun invoke(): Disposable {
        val single = this.viewModel.notificationRepository.loadRecords(this.key)
            .subscribeAndObserveSingle(this.viewModel.baseSchedulerProvider)
        return subscribeSingle(single, RecordsSuccessSink(
            this.viewModel,
        ), IgnoreUnitAction)
    }
}
