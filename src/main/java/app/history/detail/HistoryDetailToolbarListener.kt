/*
 * Handles toolbar clicks for HistoryDetailActivity: back goes to the activity's own back handling,
 * and close does nothing.
 */
package app.history.detail

import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.feature.main.history.detail.HistoryDetailActivity

class HistoryDetailToolbarListener(private val activity: HistoryDetailActivity) : MainToolbar.ToolbarListener{

    override fun onBackClick() { activity.onBackPressed() }

    override fun onCloseClick() {}
}
