/*
 * Routes swipe-to-refresh events and permission-rationale confirmations to the fragment given as
 * target, with kind choosing the refresh behavior. onConfirm ignores kind and always treats target
 * as an IdentifyDocumentFragment.
 */
package app.dispatch

import android.os.StrictMode
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.card.top.CardFragment
import camera.CameraDialogFragment
import camera.ImageCaptureType
import app.identify.BackCaptureCallback
import app.identify.IdentifyDocumentFragment
import app.issuance.AltNotificationPageLoader
import app.issuance.NotificationFragment
import app.issuance.NotificationPageLoader
import app.permission.Permissions

/** Listener whose reaction is selected by [kind]. */
class ListenerAdapter(val target: Any?, val kind: Int) : Permissions.RationaleCallback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Kind 8 reloads page 1 of the tab shown in the pager of NotificationFragment. Every other kind
     * refreshes everything in CardFragment.
     */
    override fun onRefresh() {
        when (kind) {
            8 -> {
                val n = target as NotificationFragment
                val h = n.viewModel
                val pos = n.binding.viewPager.currentItem
                // Pager position 0 uses NotificationPageLoader, and any other position uses
                // AltNotificationPageLoader.
                if (pos == 0) {
                    h.launchJob(NotificationPageLoader(h, 1))
                } else {
                    h.launchJob(AltNotificationPageLoader(h, 1))
                }
            }
            else -> (target as CardFragment).refreshAll()
        }
    }

    override fun onConfirm() {
        val fragment = target as IdentifyDocumentFragment
        fragment.hasPendingUpload = false
        // Replaces the VM policy with one built with no detections enabled, before the camera
        // dialog opens.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        val identifyDocumentTypeEnum = fragment.viewModel.documentType
        // hasPendingUpload was set to false just above, so isBack is false here, and the capture
        // type is chosen for that case.
        val isBack: Boolean = fragment.hasPendingUpload
        val mImageCaptureType = ImageCaptureType.of(identifyDocumentTypeEnum, isBack)
        val cameraDialogFragment = CameraDialogFragment.Factory.newInstance(mImageCaptureType)
        // The image callback is set before show, so it is already in place when the dialog
        // appears.
        cameraDialogFragment.imageCallback = BackCaptureCallback(cameraDialogFragment, fragment)
        cameraDialogFragment.show(fragment.childFragmentManager, CameraDialogFragment::class.simpleName)
    }
}
