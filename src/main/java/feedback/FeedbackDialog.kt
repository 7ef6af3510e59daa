/*
 * Full-screen dialog whose back press on the confirm pane returns to editing; otherwise it reports
 * cancellation and closes.
 */
package feedback

import android.app.Dialog
import android.content.Context
import jp.velmero.R

class FeedbackDialog(val owner: FeedbackDialogFragment, context: Context) : Dialog(context, R.style.FullScreenDialog) {
  override fun onBackPressed() {
    if (!owner.editing && owner.binding != null) {
      owner.setEditMode(inEditMode = true)
    } else {
      owner.listener?.onCancel()
      super.onBackPressed()
    }
  }
}
