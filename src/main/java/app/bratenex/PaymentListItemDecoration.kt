/*
 * Adds spacing on the left, right and bottom of every row except the last; top is spacing for the
 * first row, endSpacing for the last and 0 in between.
 */
package app.bratenex

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.velmero.feature.charge.bratenex.fragment.BratenexPaymentListFragment

class PaymentListItemDecoration(
    private val fragment: BratenexPaymentListFragment,
    private val spacing: Int,
    private val endSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = fragment.adapter.itemCount
        outRect.run {
            // With one item, position 0 matches the first branch, so top is spacing rather than
            // endSpacing, yet the sides stay unset because it is also the last row.
            top = when (position) {
                0 -> spacing
                itemCount - 1 -> endSpacing
                else -> 0
            }
            if (position != itemCount - 1) {
                left = spacing
                right = spacing
                bottom = spacing
            }
        }
    }
}
