/*
 * Treats a send, done or search IME action, or an Enter key press, as a submit. On the login
 * screen it validates the password. On the card screen it clears focus, validates the CVV and
 * hides the keyboard.
 */
package app.verification

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.card_activation.ActiveRealCardFragment
import app.keyboard.KeyboardUtils
import app.sms2.BaseSmsFragment

// type 0: login info screen, any other value: card activation screen
class EditorActionListener(
    private val host: BaseSmsFragment,
    private val type: Int
) : TextView.OnEditorActionListener {
    /**
     * The host must match the type: 0 needs an InputLoginInfoFragment and any other value needs an
     * ActiveRealCardFragment, otherwise the cast throws ClassCastException.
     */
    override fun onEditorAction(
        view: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        when (type) {
            0 -> {
                // A hardware Enter counts only on ACTION_DOWN, so the key-up of the same press
                // does not validate again.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_SEARCH ||
                    event != null && event.action == KeyEvent.ACTION_DOWN &&
                    event.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    (host as InputLoginInfoFragment).validatePassword()
                }
            }
            else -> {
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_SEARCH ||
                    event != null && event.action == KeyEvent.ACTION_DOWN &&
                    event.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    (host as ActiveRealCardFragment).apply {
                        viewBinding.inputField.clearFocus()
                        validateCvv()
                        // requireActivity throws if the fragment is detached. That cannot happen
                        // while its field is taking input.
                        val activity = requireActivity()
                        val inputMethodManager =
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        KeyboardUtils.hideSoftInput(activity, inputMethodManager, 0)
                    }
                }
            }
        }
        // Returning false leaves the event unconsumed, so the default editor action handling still
        // runs after validation.
        return false
    }
}
