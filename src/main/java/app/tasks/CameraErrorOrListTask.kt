/*
 * Runnable whose constructor picks one of two jobs. Kind 0 passes a camera error code to onError
 * on the callbacks' a. Kind 1 calls b0(0) on the payment list fragment's recycler view, but only
 * when the list size differs from the stored value.
 */
package app.tasks

import android.hardware.camera2.CameraDevice
import app.databinding.RecyclerListBinding
import jp.velmero.feature.charge.bratenex.fragment.BratenexPaymentListFragment
import app.tasks.s_2

class CameraErrorOrListTask : Runnable {
    /**
     * run checks kind: 0 is the camera error path, 1 is the list path.
     */
    val kind: Int
    val value: Int
    val payload: Any
    val target: Any

    constructor(value: Int, items: List<*>, fragment: BratenexPaymentListFragment) {
        kind = 1
        this.value = value
        payload = items
        target = fragment
    }

    constructor(callbacks: s_2.b_2, device: CameraDevice, errorCode: Int) {
        kind = 0
        payload = callbacks
        target = device
        value = errorCode
    }

    override fun run() {
        when (kind) {
            0 -> {
                val callbacks = payload as s_2.b_2
                val device = target as CameraDevice
                callbacks.a.onError(device, value)
            }
            else -> {
                val list = payload as List<*>
                val fragment = target as BratenexPaymentListFragment
                // For example, value 3 with a 5-item list calls b0(0); value 5 does not.
                if (value != list.size) {
                    (fragment.binding!! as RecyclerListBinding).recyclerView.b0(0)
                }
            }
        }
    }
}
