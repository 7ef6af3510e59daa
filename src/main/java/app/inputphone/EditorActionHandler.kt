/*
 * Turns a keyboard submit into a click on a fragment's confirm button. The constructor's actionId,
 * not the one the keyboard reports, picks which fragment and layout to drive. A Send, Done or
 * Search action, or an Enter key-down, clears focus from the input field, clicks the button and
 * then hides the soft keyboard.
 */
package app.inputphone

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.sms2.BaseSmsFragment
import email.setting.EmailSettingFragment
import app.databinding.ConfirmCodeSmsBinding
import app.ui.CommonUtils
import app.ui.binding.InputFormBinding

// actionId 0 serves the SMS code field, any other value the e-mail field
class EditorActionHandler(private val target: BaseSmsFragment<*, *>, private val actionId: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Branches on the stored constructor value; the keyboard's actionId parameter only decides
        // whether to submit.
        when (this.actionId) {
            0 -> {
                // The cast throws if target is not a ConfirmCodeSmsFragment, so a constructor
                // value of 0 must come with that fragment.
                val fragment = target as ConfirmCodeSmsFragment
                // Shift+Enter does not submit the code
                if ((actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH ||
                            event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) &&
                    (event == null || !event.isShiftPressed)
                ) {
                    (fragment.binding as ConfirmCodeSmsBinding).edtCodeSms.clearFocus()
                    fragment.binding.btnSubmit.performClick()
                    val activity = fragment.requireActivity()
                    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    CommonUtils.hideKeyboard(activity, inputMethodManager, 0)
                }
            }
            else -> {
                val fragment = target as EmailSettingFragment
                // Unlike the code branch, Enter submits here even with Shift held.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH ||
                    event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    (fragment.binding as InputFormBinding).emailField.clearFocus()
                    fragment.binding.buttonNext.performClick()
                    val activity = fragment.requireActivity()
                    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    CommonUtils.hideKeyboard(activity, inputMethodManager, 0)
                }
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false
    }
}
