/*
 * Handles the keyboard action on an input field of one of several fragments, picked by kind. When
 * the action is Done, Send or Search, or the event is an Enter key-down, it clears focus from that
 * fragment's fields, runs that fragment's error or validation methods and hides the soft keyboard.
 * Kind 0 uses the registration ConfirmSmsFragment, 1 SettingNameFragment and 2
 * SettingNameKanaFragment. Every other value uses the settings ConfirmSmsFragment alias.
 */
package app.registration

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.sms2.BaseSmsFragment
import email.setting.ConfirmSmsFragment as SettingInputFragment
import app.settings.namekana.SettingNameFragment
import app.settings.namekana.SettingNameKanaFragment
import app.ui.CommonUtils

// kind selects which fragment owns the listened input field
internal class EditorActionListener(
    private val target: BaseSmsFragment<*, *>,
    private val kind: Int,
) : TextView.OnEditorActionListener {
    /**
     * Each branch casts target before it checks the action, so a target of the wrong class for its
     * kind throws ClassCastException on any editor action. The event test accepts only
     * ACTION_DOWN, so a hardware Enter key is handled once rather than on both press and release.
     */
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                val fragment = target as app.registration.ConfirmSmsFragment
                if (
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_SEND ||
                    actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null &&
                        event.action == KeyEvent.ACTION_DOWN &&
                        event.keyCode == KeyEvent.KEYCODE_ENTER)
                ) {
                    // Focus is cleared before the error is shown. FocusChangeListener kind 0
                    // clears tilCodeSms.error only when the field gains focus, so losing focus
                    // here leaves the new error in place.
                    fragment.binding.edtCodeSms.clearFocus()
                    fragment.showCodeLengthError()
                    // Hiding the keyboard comes last in every branch, after validation has run.
                    // The activity's InputMethodManager is looked up on each call.
                    CommonUtils.hideKeyboard(
                        fragment.requireActivity(),
                        fragment.requireActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE,
                        ) as InputMethodManager,
                        0,
                    )
                }
            }
            1 -> {
                val fragment = target as SettingNameFragment
                if (
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_SEND ||
                    actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null &&
                        event.action == KeyEvent.ACTION_DOWN &&
                        event.keyCode == KeyEvent.KEYCODE_ENTER)
                ) {
                    // Focus is cleared from both name fields and both errors are shown, so an
                    // action on either field checks the pair together.
                    fragment.binding.edtFirstName.clearFocus()
                    fragment.binding.edtLastName.clearFocus()
                    fragment.showFirstNameError()
                    fragment.showLastNameError()
                    CommonUtils.hideKeyboard(
                        fragment.requireActivity(),
                        fragment.requireActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE,
                        ) as InputMethodManager,
                        0,
                    )
                }
            }
            2 -> {
                val fragment = target as SettingNameKanaFragment
                if (
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_SEND ||
                    actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null &&
                        event.action == KeyEvent.ACTION_DOWN &&
                        event.keyCode == KeyEvent.KEYCODE_ENTER)
                ) {
                    // The kana branch validates the first name and then the last name, in the same
                    // order as the focus clearing.
                    fragment.binding.edtFirstNameKatana.clearFocus()
                    fragment.binding.edtLastNameKatana.clearFocus()
                    fragment.validateFirstName()
                    fragment.validateLastName()
                    CommonUtils.hideKeyboard(
                        fragment.requireActivity(),
                        fragment.requireActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE,
                        ) as InputMethodManager,
                        0,
                    )
                }
            }
            else -> {
                // This alias points to email.setting.ConfirmSmsFragment, not the app.registration
                // class used for kind 0, and any kind other than 0 to 2 ends up here.
                val fragment = target as SettingInputFragment
                if (
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_SEND ||
                    actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null &&
                        event.action == KeyEvent.ACTION_DOWN &&
                        event.keyCode == KeyEvent.KEYCODE_ENTER)
                ) {
                    fragment.binding.inputField.clearFocus()
                    fragment.showSmsError()
                    CommonUtils.hideKeyboard(
                        fragment.requireActivity(),
                        fragment.requireActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE,
                        ) as InputMethodManager,
                        0,
                    )
                }
            }
        }
        // False is returned even after handling, so the action is not consumed and the framework's
        // default handling for it still runs.
        return false
    }
}
