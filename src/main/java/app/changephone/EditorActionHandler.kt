/*
 * Handles the keyboard's submit action in three SMS-flow screens. On a match it clears focus from
 * that screen's field, runs the screen's check and hides the keyboard. The constructor's type
 * picks both the branch and the class that target is cast to, so a wrong pairing fails with
 * ClassCastException on the first editor action. Every branch returns false, so the action is
 * never reported as consumed and the TextView's default handling still runs.
 */
package app.changephone

import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.identify.InfoFragment
import app.inputphone.InputPhoneNumberFragment
import app.databinding.ConfirmCodeBinding
import app.sms2.BaseSmsFragment
import app.ui.CommonUtils
import app.databinding.FragmentInputPhoneNumberBinding
import databinding.OptionViewBinding

/**
 * Type 0 expects ConfirmCodeFragment, 1 expects InputPhoneNumberFragment, and any other value
 * expects InfoFragment.
 */
class EditorActionHandler(
    private val target: BaseSmsFragment<*, *>,
    private val type: Int
) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {

        when (type) {

            0 -> {
                val fragment = target as ConfirmCodeFragment
                val initialValue = ConfirmCodeFragment.INITIAL_VALUE

                // 4, 6 and 3 are EditorInfo.IME_ACTION_SEND, IME_ACTION_DONE and
                // IME_ACTION_SEARCH. Otherwise only a key-down (action 0) of KEYCODE_ENTER (66)
                // counts, so an Enter key-up or a null event with another actionId skips the
                // check.
                val matches =
                    actionId == 4 ||
                            actionId == 6 ||
                            actionId == 3 ||
                            (event != null && event.action == 0 && event.keyCode == 66)

                if (matches) {
                    val viewBinding = fragment.viewBinding

                    val edtCode =
                        (viewBinding as ConfirmCodeBinding).edtCodeSms

                    // For a matching action the order is always the same: the field loses focus,
                    // then the screen's check runs, then the keyboard is hidden for this activity.
                    edtCode.clearFocus()

                    fragment.showCodeError()

                    val activity = fragment.requireActivity()

                    // "input_method" is Context.INPUT_METHOD_SERVICE; a null service would make
                    // this cast throw.
                    val inputMethodManager =
                        activity.getSystemService("input_method") as InputMethodManager
                    CommonUtils.hideKeyboard(activity, inputMethodManager, 0)
                }

                return false
            }

            1 -> {
                val fragment = target as InputPhoneNumberFragment
                val zeroValue = InputPhoneNumberFragment.ZERO_VALUE

                // Same action test as the type 0 branch.
                val matches =
                    actionId == 4 ||
                            actionId == 6 ||
                            actionId == 3 ||
                            (event != null && event.action == 0 && event.keyCode == 66)

                if (matches) {
                    val viewBinding = fragment.binding

                    val editText =
                        (viewBinding as FragmentInputPhoneNumberBinding).edtPhoneNumber

                    editText.clearFocus()

                    // For the phone screen the check is showValidationError rather than
                    // showCodeError.
                    fragment.showValidationError()

                    val activity = fragment.requireActivity()

                    val inputMethodManager =
                        activity.getSystemService("input_method") as InputMethodManager
                    CommonUtils.hideKeyboard(activity, inputMethodManager, 0)
                }

                return false
            }

            else -> {
                val fragment = target as InfoFragment

                val matches =
                    actionId == 4 ||
                            actionId == 6 ||
                            actionId == 3 ||
                            (event != null && event.action == 0 && event.keyCode == 66)

                if (matches) {
                    val viewBinding = fragment.binding

                    val editText =
                        (viewBinding as OptionViewBinding).edtCodeSms

                    editText.clearFocus()

                    // For InfoFragment the check is validateInput, after focus leaves the
                    // edtCodeSms field of its OptionViewBinding.
                    fragment.validateInput()

                    val activity = fragment.requireActivity()

                    val inputMethodManager =
                        activity.getSystemService("input_method") as InputMethodManager
                    CommonUtils.hideKeyboard(activity, inputMethodManager, 0)
                }

                return false
            }
        }
    }
}
