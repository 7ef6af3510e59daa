package app.changephone

import android.view.KeyEvent
import android.widget.TextView

/**
 * The new number's keyboard action on the confirmation step: the field is shown for checking, so
 * the action is left to the keyboard (it closes).
 */
class PhoneEditorActionListener : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean = false
}
