/*
 * Handles an editor action. On IME_ACTION_NEXT it takes focus off edtPostalCode, validates the
 * postal code and hides the keyboard through CommonUtils. Other actions are ignored.
 */
package app.campaign.birthday

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.databinding.CityBinding
import app.ui.CommonUtils

class SubmitEditorActionListener(
    private val binding: CityBinding,
    private val fragment: AddressFormFragment,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        with(binding) {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                edtPostalCode.clearFocus()
                fragment.validatePostalCode()
                val activity = fragment.requireActivity()
                val inputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                CommonUtils.hideKeyboard(activity, inputMethodManager, 0)
            }
        }
        // Returning false leaves the action unconsumed, so the system's default handling still
        // runs after this listener.
        return false
    }
}
