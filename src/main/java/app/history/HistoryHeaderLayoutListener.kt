/*
 * Runs once the filter card has been laid out and its height is known. It stores the filter
 * offsets on the fragment and moves the card above its parent's top edge.
 */
package app.history

import android.view.ViewTreeObserver
import android.widget.RelativeLayout

class HistoryHeaderLayoutListener(private val fragment: HistoryFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first, so later layout passes do not resize the card again.
        fragment.viewBinding.cvFilterHistory.filterCard.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val layoutParams = RelativeLayout.LayoutParams(-1, fragment.viewBinding.cvFilterHistory.filterCard.height)
        // For a card 300 pixels tall, filterHeight is 600, which gives a top margin of -600.
        fragment.filterHeight = fragment.viewBinding.cvFilterHistory.filterCard.height * 2
        fragment.filterClosedOffset = fragment.viewBinding.toolbarHistory.height
        // Align to the parent's top and shift the card up by twice its height
        layoutParams.addRule(10)
        layoutParams.setMargins(0, -fragment.filterHeight, 0, 0)
        fragment.viewBinding.cvFilterHistory.filterCard.layoutParams = layoutParams
    }
}
