/*
 * Handles the keyboard's finish action for the two name-entry screens, and the constructor's
 * actionId decides which fragment owner is cast to: 0 means SettingNameFragment and any other
 * value means SettingNameKanaFragment. On a finishing action it clears focus from both name
 * fields, runs that screen's error or validation calls and hides the soft keyboard. It returns
 * false in every case.
 */
package app.settings.namekana

import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.ui.CommonUtils
import app.sms2.BaseSmsFragment

class EditorActionListener(
    private val owner: BaseSmsFragment<*, *>,
    private val actionId: Int,
) : TextView.OnEditorActionListener {
    /**
     * owner must be the fragment type that matches actionId, or the cast throws
     * ClassCastException.
     */
    override fun onEditorAction(view: TextView?, editorActionId: Int, event: KeyEvent?) = when (actionId) {
        0 -> {
            val fragment = owner as SettingNameFragment
            val tag = SettingNameFragment.TAG
            // Search, done, go or an Enter key press finishes editing
            if (editorActionId == 4 || editorActionId == 6 || editorActionId == 3 || (event != null && event.action == 0 && event.keyCode == 66)) {
                fragment.viewBinding.edtLastName.clearFocus()
                fragment.viewBinding.edtFirstName.clearFocus()
                fragment.showFirstNameError()
                fragment.showLastNameError()
                val activity = fragment.requireActivity()
                CommonUtils.hideKeyboard(
                    activity,
                    activity.getSystemService("input_method") as InputMethodManager,
                    0
                )
            }
            // Returning false leaves the action unconsumed, so the platform's default handling
            // still runs.
            false
        }
        else -> {
            val fragment = owner as SettingNameKanaFragment
            val tag = SettingNameKanaFragment.TAG
            // This is the same finishing test as the other branch: a key-down (action 0) of Enter
            // (keycode 66), or editor action 3, 4 or 6.
            if (editorActionId == 4 || editorActionId == 6 || editorActionId == 3 || (event != null && event.action == 0 && event.keyCode == 66)) {
                fragment.viewBinding.edtLastNameKatana.clearFocus()
                fragment.viewBinding.edtFirstNameKatana.clearFocus()
                fragment.validateLastName()
                fragment.validateFirstName()
                val activity = fragment.requireActivity()
                CommonUtils.hideKeyboard(
                    activity,
                    activity.getSystemService("input_method") as InputMethodManager,
                    0
                )
            }
            false
        }
    }
}
