/*
 * Editor action listener for the SMS code field of two screens, picked by type: 0 means
 * ConfirmCodeSmsFragment, and any other value means ConfirmSmsForEmailFragment. On a search, send
 * or done action, or on an Enter key-down, it clears focus from the code field, runs that screen's
 * error check and then hides the keyboard. It always returns false, so the event is never reported
 * as consumed.
 */
package app.campaign.birthday

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.sms2.BaseSmsFragment
import app.ui.CommonUtils
import app.identify.ConfirmSmsForEmailFragment

class EditorActionHandler(
    private val target: BaseSmsFragment<*, *>,
    private val type: Int,
) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if a type 0 handler was built with any other
                // fragment.
                val fragment = this.target as ConfirmCodeSmsFragment
                // Action IDs 3, 4 and 6 are EditorInfo's search, send and done. Key code 66 with
                // action 0 is an Enter key-down, so the matching key-up does not run this block a
                // second time.
                if (actionId == 4 || actionId == 6 || actionId == 3
                        || event != null && event.action == 0 && event.keyCode == 66) {
                    fragment.viewBinding.edtCodeSms.clearFocus()
                    fragment.showSmsCodeError()
                    val activity = fragment.requireActivity()
                    val inputMethodManager =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // The keyboard is hidden only after the error check has run, using the
                    // activity's input method service.
                    CommonUtils.hideKeyboard(activity, inputMethodManager, 0)
                }
                return false
            }
            else -> {
                // Every type other than 0 lands here, so the target must then be a
                // ConfirmSmsForEmailFragment or this cast throws.
                val fragment = this.target as ConfirmSmsForEmailFragment
                if (actionId == 4 || actionId == 6 || actionId == 3
                        || event != null && event.action == 0 && event.keyCode == 66) {
                    fragment.viewBinding.edtCodeSms.clearFocus()
                    fragment.showSmsErrorIfNeeded()
                    val activity = fragment.requireActivity()
                    val inputMethodManager =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    CommonUtils.hideKeyboard(activity, inputMethodManager, 0)
                }
                return false
            }
        }
    }
}
