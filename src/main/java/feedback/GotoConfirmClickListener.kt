/*
 * Click listener that moves the form to the confirm pane if the trimmed text is non-empty.
 */
package feedback

import android.view.View

class GotoConfirmClickListener(val owner: FeedbackDialogFragment) : View.OnClickListener {
  var lastClickTime = 0L

  override fun onClick(view: View) {
    val time = System.currentTimeMillis()
    // Ignores clicks within 300 ms of the last accepted one, including rejected empty ones.
    if (time - lastClickTime > 300) {

      with(owner.binding!!) {
        if (edtFeedback.text.toString().trim().isNotEmpty()) {
          owner.setEditMode(inEditMode = false)
        }
      }

      lastClickTime = time
    }
  }
}
