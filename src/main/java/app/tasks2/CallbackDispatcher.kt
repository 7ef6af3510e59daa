package app.tasks2

import android.database.sqlite.SQLiteDatabase
import android.os.StrictMode
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.data.repository.DepositRepositoryImpl
import app.history.HistoryFragment
import app.permission.Permissions
import callbacks.ValueSupplier
import camera.CameraDialogFragment
import camera.ImageCaptureType
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.common.Utils
import deferred.ComponentProvider
import deferred.DeferredComponent
import eventstore.LocalEventStore
import eventstore.StoreQuery
import future.FutureAdapter
import jp.velmero.core.data.models.TransactionPendingDepositModel
import jp.velmero.core.widget.superRecyclerView.SuperRecyclerView
import listener.ConfirmListener
import app.identify.FrontCaptureCallback
import app.identify.IdentifyDocumentFragment
import rx.ObservableSource
import sync.SyncGuard
import tasks.PendingTask
import tasks.TaskContinuation
import tasks.TaskSource

/**
 * Callback that runs its action on [target]; where one callback serves
 * several uses, [kind] picks the action.
 */
class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : ConfirmListener, FutureAdapter.Resolver, SyncGuard.Section, LocalEventStore.Operation, DeferredComponent.Handler,
    TaskContinuation, ValueSupplier,
    SwipeRefreshLayout.OnRefreshListener,
    Permissions.OnSubscribe {

    override fun onConfirm() {
        ((target as IdentifyDocumentFragment)).apply {
            // Set before ImageCaptureType.of below reads it, so the capture type is always built
            // with true here.
            hasPendingUpload = true
            // Replaces any VM policy with one built from an empty builder, so earlier VM checks
            // stop applying.
            StrictMode.setVmPolicy(
                StrictMode.VmPolicy.Builder().build()
            )
            CameraDialogFragment.newInstance(
                ImageCaptureType.of(viewModel.documentType, hasPendingUpload)
            ).apply {
                // Inside this apply, this is the dialog; the callback gets both the dialog and the
                // fragment.
                imageCallback = FrontCaptureCallback(this, this@CallbackDispatcher.target as IdentifyDocumentFragment)
            }.show(
                childFragmentManager,
                CameraDialogFragment::class.simpleName
            )
        }
    }

    override fun closeProcessingReader(completer: FutureAdapter.Completer): String {
        (target as ProcessingImageReader).apply {
            // The completer is stored while holding the reader's lock; the returned string only
            // labels the operation.
            synchronized(lock) {
                closeCompleter = completer
                return "ProcessingImageReader-close"
            }
        }
    }

    override fun apply(input: Any?): Any? {
        (target as LocalEventStore).apply {
            // Input must be an SQLiteDatabase, or the cast throws ClassCastException.
            val db = input as SQLiteDatabase
            with(db) {
                // Dropped-event rows are cleared first, then the upload time is stamped with
                // clock.now(); the result is always null.
                compileStatement("DELETE FROM log_event_dropped").execute()

                compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=${clock.now()}").execute()
            }
        }
        return null
    }

    override fun then(task: PendingTask<Any>): Any? {
        return Utils.a(
            target as TaskSource<Any>,
            task
        )
    }

    override fun handleAnalytics(provider: ComponentProvider) {
        AnalyticsDeferredProxy.a(target as AnalyticsDeferredProxy, provider)
    }

    override fun fetchData(): Any? {
        return (target as StoreQuery).execute()
    }

    override fun onRefresh() {
        // Kind 7 needs a SuperRecyclerView target; any other kind needs a HistoryFragment, or the
        // cast throws.
        when (kind) {
        7 -> {
        SuperRecyclerView.onRefreshRequested(target as SuperRecyclerView)
        }
        else -> {
        ((target as HistoryFragment)::loadTransactionsForSelectedMonth)()
        }
        }
    }

    override fun onSubscribe(emitter: ObservableSource.Emitter<TransactionPendingDepositModel>) {
        (target as DepositRepositoryImpl).pendingDeposit?.let { emitter.emit(it) }
        emitter.complete()
    }
}
