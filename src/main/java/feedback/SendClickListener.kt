/*
 * Click listener that sends the trimmed feedback, then hides the keyboard and dismisses the
 * dialog.
 */
package feedback

import android.view.View

class SendClickListener(val owner: FeedbackDialogFragment) : View.OnClickListener {
  var lastClickTime = 0L

  override fun onClick(view: View) {
    val time = System.currentTimeMillis()
    // A click within 300 ms of the last accepted click does nothing, which blocks a double send.
    if (time - lastClickTime > 300) {

      val feedBack = owner.binding!!.edtFeedback.text.toString().trim()
      if (feedBack.isNotEmpty()) {
        owner.listener?.onSend(feedBack)
        owner.hideKeyboard()
        owner.dismiss()
      }

      lastClickTime = time
    }
  }
}
