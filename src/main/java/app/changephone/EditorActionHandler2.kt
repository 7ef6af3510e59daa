/*
 * Serves one editor-action listener for several screens, with the screen chosen by actionType.
 * Each branch casts host to one fragment type, so a host of the wrong type throws
 * ClassCastException on the first editor action. Codes 0, 1, 4, 5 and the else branch react to
 * send, done, search or an Enter key-down. Codes 2 and 3 react only to NEXT. Only code 2 returns
 * true, which marks every action as handled. Every other branch returns false, so the TextView's
 * default action still runs.
 */
package app.changephone

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.selsarel.SelsaRelFragment
import app.card_activation.ActiveRealCardFragment
import app.extensions.hideKeyboardOfFragment
import app.identify.DestinationAddressFragment
import app.phone.confirm.ChangePhoneNumberFragment
import app.phone.confirm.PhoneConfirmCodeFragment
import app.sms2.BaseSmsFragment
import app.ui.CommonUtils
import passwordform.SettingPasswordContainerFragment

class EditorActionHandler2 (
    private val host: BaseSmsFragment<*, *>,
    private val actionType: Int
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // 0 is PhoneNumberFragment, 1 SelsaRelFragment, 2 ActiveRealCardFragment, 3
        // DestinationAddressFragment, 4 PhoneConfirmCodeFragment and 5 ChangePhoneNumberFragment;
        // any other value, such as 6 or -1, goes to SettingPasswordContainerFragment.
        return when (actionType) {
            0 -> {
                val fragment = host as PhoneNumberFragment
                // The event is null when the IME sends an action code, so the Enter check must
                // test for null first; a hardware Enter counts only on key-down, not on key-up.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) ||
                    actionId == EditorInfo.IME_ACTION_SEND) {
                    // The number is validated while the field still has focus, and only then is
                    // focus cleared and the keyboard hidden.
                    fragment.validatePhoneNumber()
                    fragment.viewBinding.phoneInput.clearFocus()
                    val activity = fragment.requireActivity()
                    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    CommonUtils.hideKeyboard(activity, inputMethodManager, 0)
                }
                false
            }

            1 -> {
                val fragment = host as SelsaRelFragment
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // This branch only validates; it leaves focus and the keyboard alone.
                    fragment.validateCvv()
                }
                false
            }

            2 -> {
                val fragment = host as ActiveRealCardFragment
                // The keyboard is hidden first so that any state set by validateUnoNumber is seen
                // with the keyboard already closed.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // The keyboard is hidden before validation. Focus returns to edtUno only
                    // if validation left it enabled.
                    fragment.hideKeyboardOfFragment()
                    fragment.validateUnoNumber()
                    if (fragment.viewBinding.edtUno.isEnabled) {
                        fragment.viewBinding.edtUno.requestFocus()
                    }
                }
                // Returning true for every action, not only NEXT, stops the default focus move to
                // the next view.
                true
            }

            3 -> {
                val fragment = host as DestinationAddressFragment
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // No validation runs here; NEXT only drops focus from the postal code field
                    // and hides the keyboard.
                    fragment.viewBinding.edtPostalCode.clearFocus()
                    fragment.hideKeyboardOfFragment()
                }
                false
            }

            4 -> {
                val fragment = host as PhoneConfirmCodeFragment
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Focus is cleared before the length error is shown, and the keyboard is
                    // hidden last.
                    fragment.viewBinding.edtCodeSms.clearFocus()
                    fragment.showSmsCodeLengthError()
                    val activity = fragment.requireActivity()
                    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    CommonUtils.hideKeyboard(activity, inputMethodManager, 0)
                }
                false
            }

            5 -> {
                val fragment = host as ChangePhoneNumberFragment
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Same order as the SMS branch: clear focus, show the validation error, then
                    // hide the keyboard.
                    fragment.viewBinding.inputField.clearFocus()
                    fragment.showValidationError()
                    val activity = fragment.requireActivity()
                    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    CommonUtils.hideKeyboard(activity, inputMethodManager, 0)
                }
                false
            }

            else -> {
                val fragment = host as SettingPasswordContainerFragment
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // The current password field loses focus before it is validated, unlike branch
                    // 0, which validates first.
                    fragment.viewBinding.edtCurrentPass.clearFocus()
                    fragment.validateCurrentPassword()
                    val activity = fragment.requireActivity()
                    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    CommonUtils.hideKeyboard(activity, inputMethodManager, 0)
                }
                false
            }
        }
    }
}
