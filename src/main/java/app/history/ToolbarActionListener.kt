/*
 * Closing the history toolbar calls toggleFilter on the fragment; a back click does nothing here.
 */
package app.history

import jp.velmero.core.widget.toolbar.MainHistoryTransactionToolbar

class ToolbarActionListener(private val fragment: HistoryFragment) : MainHistoryTransactionToolbar.ToolbarListener {
    public override fun onBackClick() {
    }

    public override fun onCloseClick() {
        fragment.toggleFilter()
    }
}
