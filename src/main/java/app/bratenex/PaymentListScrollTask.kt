package app.bratenex

import app.databinding.RecyclerListBinding
import jp.velmero.feature.charge.bratenex.fragment.BratenexPaymentListFragment

/**
 * The repayment list's commit callback (the list half of the first commit's R8-merged
 * app/tasks/CameraErrorOrListTask, whose camera half needs CameraX internals): once a new list is
 * shown, scrolls back to the top when its size changed from [value].
 */
class PaymentListScrollTask(
    private val value: Int,
    private val items: List<*>,
    private val fragment: BratenexPaymentListFragment
) : Runnable {
    override fun run() {
        if (value != items.size) (fragment.binding as RecyclerListBinding).recyclerView.scrollToPosition(0)
    }
}
