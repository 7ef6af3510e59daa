package app.dispatch

import android.os.StrictMode
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.camera.session.RepeatingRequestWaiter
import app.card.top.CardFragment
import camera.CameraDialogFragment
import camera.ImageCaptureType
import app.futures.FutureAdapter
import app.identify.BackCaptureCallback
import app.identify.IdentifyDocumentFragment
import app.inject.Deferred
import app.inject.Provider
import app.issuance.NotificationBinding
import app.issuance.NotificationFragment
import app.permission.Permissions
import app.transport.store.StoreLoader
import app.transport.sync.SyncGuard
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy

/** Listener whose reaction is selected by [kind]. */
class ListenerAdapter(val target: Any?, val kind: Int) : FutureAdapter.Resolver, SyncGuard.CriticalSection, Deferred.DeferredHandler, Permissions.RationaleCallback, BottomNavigationView.b_2, SwipeRefreshLayout.OnRefreshListener {
    override fun handle(b: Provider) {
        CrashlyticsNativeComponentDeferredProxy.a(target as CrashlyticsNativeComponentDeferredProxy, b)
    }

    /**
     * Kind 8 refreshes the tab shown in the pager of NotificationFragment. Every other kind
     * refreshes everything in CardFragment.
     */
    override fun onRefresh() {
        when (kind) {
            8 -> {
                val n = target as NotificationFragment
                val h = n.viewModel
                val pos = (n.binding!! as NotificationBinding).viewPager.currentItem
                // Page 0 maps to the first tab, and every other page maps to the second.
                if (pos == 0) {
                    h.refreshFirstTab.j(true)
                } else {
                    h.refreshSecondTab.j(true)
                }
            }
            else -> (target as CardFragment).refreshAll()
        }
    }

    override fun attachCompleter(completer: FutureAdapter.Completer): String {
        val waiter = target as RepeatingRequestWaiter
        // The waiter keeps this completer, and the returned text names the waiter.
        waiter.startCompleter = completer
        return "WaitForRepeatingRequestStart[$waiter]"
    }

    override fun onConfirm() {
        val fragment = target as IdentifyDocumentFragment
        // The flag is cleared before it is read below, so isBack is always false here.
        fragment.hasPendingUpload = false
        // A VmPolicy built with nothing enabled replaces the process-wide policy before the camera
        // dialog opens.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        val identifyDocumentTypeEnum = fragment.viewModel.documentType
        val isBack: Boolean = fragment.hasPendingUpload
        val mImageCaptureType = ImageCaptureType.newInstance(identifyDocumentTypeEnum, isBack)
        val cameraDialogFragment = CameraDialogFragment.Factory.newInstance(mImageCaptureType)
        // The callback is attached before the dialog is shown, so any captured image has somewhere
        // to go.
        cameraDialogFragment.imageCallback = BackCaptureCallback(cameraDialogFragment, fragment)
        cameraDialogFragment.J(fragment.childFragmentManager, CameraDialogFragment::class.simpleName)
    }

    override fun execute(): Any? = (target as StoreLoader).load()
}
