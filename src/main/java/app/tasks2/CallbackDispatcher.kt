/*
 * Serves three callback interfaces from one target object: confirm opens a camera dialog, refresh
 * reloads a list, and subscribe emits a pending deposit. Each method casts target to its own type,
 * so firing a callback the dispatcher wasn't built for throws ClassCastException.
 */
package app.tasks2

import android.os.StrictMode
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.data.repository.DepositRepositoryImpl
import app.dialog.InformationDialogFragment.ConfirmListener
import app.history.HistoryFragment
import camera.CameraDialogFragment
import camera.ImageCaptureType
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import jp.velmero.core.data.models.TransactionPendingDepositModel
import jp.velmero.core.widget.superRecyclerView.SuperRecyclerView
import app.identify.FrontCaptureCallback
import app.identify.IdentifyDocumentFragment

/**
 * Callback that runs its action on [target]; where one callback serves
 * several uses, [kind] picks the action.
 */
class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : ConfirmListener,
    SwipeRefreshLayout.OnRefreshListener,
    ObservableOnSubscribe<TransactionPendingDepositModel> {

    override fun onConfirm() {
        ((target as IdentifyDocumentFragment)).apply {
            // Set first because ImageCaptureType.of reads hasPendingUpload.
            hasPendingUpload = true
            StrictMode.setVmPolicy(
                StrictMode.VmPolicy.Builder().build()
            )
            CameraDialogFragment.Factory.newInstance(
                ImageCaptureType.of(viewModel.documentType, hasPendingUpload)
            ).apply {
                // Here this is the CameraDialogFragment, so the callback receives both dialog and
                // fragment.
                imageCallback = FrontCaptureCallback(this, this@CallbackDispatcher.target as IdentifyDocumentFragment)
            }.show(
                childFragmentManager,
                CameraDialogFragment::class.simpleName
            )
        }
    }

    override fun onRefresh() {
        when (kind) {
        // Kind 7 expects a SuperRecyclerView target; every other kind expects a HistoryFragment.
        7 -> {
        SuperRecyclerView.onRefreshRequested(target as SuperRecyclerView)
        }
        else -> {
        ((target as HistoryFragment)::loadTransactionsForSelectedMonth)()
        }
        }
    }

    override fun subscribe(emitter: ObservableEmitter<TransactionPendingDepositModel>) {
        (target as DepositRepositoryImpl).pendingDeposit?.let { emitter.onNext(it) }
        emitter.onComplete()
    }
}
