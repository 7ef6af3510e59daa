/*
 * Keeps the counter, the confirm text and the confirm button in step with the feedback field after
 * each edit. The limit is 500 characters: above it the counter turns red, and the button is
 * enabled only for lengths 1 to 500.
 */
package feedback

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import jp.velmero.R

class CounterTextWatcher(val owner: FeedbackDialogFragment) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

  override fun afterTextChanged(s: Editable?) {
    val strLength = s.toString().length
    with(owner.binding!!) {
      tvCounter.text = owner.getString(R.string.feedback_counter, strLength)
      tvCounter.setTextColor(
        ContextCompat.getColor(
          owner.requireContext(),
          if (strLength > 500) R.color.K_E9546A_red else R.color.black_text_bold
        )
      )
      tvFeedbackConfirm.text = s.toString().trim()
      // Length counts untrimmed text, so three spaces still enable the button;
      // GotoConfirmClickListener then refuses to switch panes because the trimmed text is empty.
      btnGotoConfirm.isEnabled = strLength in 1..500
    }
  }
}
