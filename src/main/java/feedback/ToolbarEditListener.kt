package feedback

import jp.velmero.core.widget.toolbar.MainToolbar

class ToolbarEditListener(val owner: FeedbackDialogFragment) : MainToolbar.ToolbarListener {
  override fun onRightClick() {}
  /**
   * The confirm toolbar's left button goes back to editing.
   */
  override fun onLeftClick() {
    owner.setEditMode(inEditMode = true)
  }
}
