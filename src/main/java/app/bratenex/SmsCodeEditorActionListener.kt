/*
 * Submits the typed SMS code when the keyboard's send, done or search action fires or Enter is
 * pressed. It then clears focus and hides the soft keyboard.
 */
package app.bratenex

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import jp.velmero.feature.charge.bratenex.fragment.BratenexSmsCodeInputFragment
import app.ui.CommonUtils

class SmsCodeEditorActionListener(
    private val codeEditText: TextInputEditText,
    private val fragment: BratenexSmsCodeInputFragment
) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Enter counts only on its key-down event, so a single hardware press submits once rather
        // than on both down and up.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || keyEvent != null && keyEvent.action == KeyEvent.ACTION_DOWN && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
            codeEditText.clearFocus()
            fragment.submitSmsCode(codeEditText.text.toString())

            val activity = fragment.requireActivity()
            // The "input_method" service is cast to InputMethodManager, which the hide call needs.
            val systemService = activity.getSystemService("input_method")
            CommonUtils.hideKeyboard(
                activity,
                systemService as InputMethodManager,
                0
            )
        }

        // Returning false marks the event as not consumed, so the default handling for the action
        // still runs.
        return false
    }
}
