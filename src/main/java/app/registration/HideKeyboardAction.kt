/*
 * A click action that hides the soft keyboard for the view that has focus in the fragment's
 * activity.
 */
package app.registration

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

internal class HideKeyboardAction(private val registerFragment2: RegisterFragment2)
    : (View) -> Unit {
    override fun invoke(p1: View) {
        val sender = registerFragment2
        val activity: Activity = sender.requireActivity()
        // The window token comes from the focused view, so nothing happens when no view has focus.
        if (activity.getCurrentFocus() != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.getCurrentFocus()!!.getWindowToken(), 0)
        }

    }
}
