/*
 * Toolbar listener for the edit pane: close reports cancellation, hides the keyboard and
 * dismisses; back does nothing.
 */
package feedback

import jp.velmero.core.widget.toolbar.MainToolbar

class ConfirmToolbarListener(val owner: FeedbackDialogFragment) : MainToolbar.ToolbarListener {
  override fun onBackClick() {}
  override fun onCloseClick() {
    owner.listener?.onCancel()
    owner.hideKeyboard()
    owner.dismiss()
  }
}
