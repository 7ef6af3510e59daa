/*
 * Toolbar listener for the confirm pane: back returns to editing, and close does nothing.
 */
package feedback

import jp.velmero.core.widget.toolbar.MainToolbar

class ToolbarEditListener(val owner: FeedbackDialogFragment) : MainToolbar.ToolbarListener {
  override fun onCloseClick() {}
  override fun onBackClick() {
    owner.setEditMode(inEditMode = true)
  }
}
