/*
 * Handles the keyboard action key for several sign-up and verification screens through one
 * listener, choosing the screen's handling from the kind value given at construction. Each branch
 * casts target to the fragment type it expects, so pairing a kind with a different fragment throws
 * ClassCastException. All branches return false, so the event is never consumed and the input
 * method's default handling still runs.
 */
package app.changephone

import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.campaign.birthday.CampaignEmailFragment
import app.campaign.birthday.RegisterNumberFragment
import app.identify.EmailRegistrationFragment
import app.registration.RegisterFragment2
import app.sms2.BaseSmsFragment
import app.ui.CommonUtils
import app.verification.ConfirmCodeFragment
import app.identify.binding.EmailInputBinding

// Action ids 3, 4 and 6 are IME search, send and done; 66 is the enter key pressed down.
class EditorActionHandler3(
    val target: BaseSmsFragment<*, *>,
    val kind: Int
) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        view: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Kind 0 is the phone change screen, 1 the SMS code screen, 2 password confirmation, 3
        // campaign email, 4 campaign number, and any other value reaches the email registration
        // branch.
        return when (kind) {
            0 -> {
                val fragment = target as ChangePhoneNumberFragment

                // The work runs when actionId is 3, 4 or 6, or when a key event is an enter press
                // going down; for example, actionId 5 with a null event returns false at once.
                if (actionId != 4 && actionId != 6 && actionId != 3 && (event == null || event.action != 0 || event.keyCode != 66)) {
                    return false
                } else {
                    // Validation runs before the keyboard is hidden, so its result is shown while
                    // the field is still on screen.
                    fragment.validateUno()
                    val activity = fragment.requireActivity()
                    // The cast throws if the activity returns no input method service.
                    val systemService = activity.getSystemService("input_method")
                    val inputMethodManager = systemService as InputMethodManager
                    CommonUtils.hideKeyboard(activity, inputMethodManager, 0)
                    return false
                }
            }

            1 -> {
                val fragment = target as ConfirmCodeFragment
                return if (actionId != 4 && actionId != 6 && actionId != 3 && (event == null || event.action != 0 || event.keyCode != 66)) {
                    false
                } else {
                    // Focus is dropped from the code field before the error check, so the field is
                    // no longer active when the error appears.
                    fragment.viewBinding.edtCodeSms.clearFocus()
                    fragment.showSmsError()
                    val activity = fragment.requireActivity()
                    val inputMethodManager =
                        activity.getSystemService("input_method") as InputMethodManager
                    CommonUtils.hideKeyboard(activity, inputMethodManager, 0)
                    false
                }
            }

            2 -> {
                val fragment = target as RegisterFragment2

                return if (actionId != 6 && actionId != 4 && actionId != 3 && (event == null || event.action != 0 || event.keyCode != 66)) {
                    false
                } else {
                    // Unlike the other branches, this one only validates and leaves focus and the
                    // keyboard as they are.
                    fragment.validateConfirmPassword()
                    false
                }
            }

            3 -> {
                val fragment = target as CampaignEmailFragment
                return if (actionId != 4 && actionId != 6 && actionId != 3 && (event == null || event.action != 0 || event.keyCode != 66)) {
                    false
                } else {
                    fragment.viewBinding.edtMail.clearFocus()
                    fragment.showEmailError()
                    val activity = fragment.requireActivity()
                    val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager
                    CommonUtils.hideKeyboard(activity, inputMethodManager, 0)
                    false
                }
            }

            4 -> {
                val fragment = target as RegisterNumberFragment
                return if (actionId != 4 && actionId != 6 && actionId != 3 && (event == null || event.action != 0 || event.keyCode != 66)) {
                    false
                } else {
                    fragment.viewBinding.edtCodeSms.clearFocus()
                    fragment.validateRegisterNumberInput()
                    val activity = fragment.requireActivity()
                    val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager
                    CommonUtils.hideKeyboard(activity, inputMethodManager, 0)
                    false
                }
            }

            else -> {
                // This branch also catches kind values above 4 and below 0; the binding cast with
                // a non-null assertion throws if binding2 is null, for example once the view is
                // gone.
                val fragment = target as EmailRegistrationFragment
                return if (actionId != 4 && actionId != 6 && actionId != 3 && (event == null || event.action != 0 || event.keyCode != 66)) {
                    false
                } else {
                    (fragment.binding2 as EmailInputBinding?)!!.emailInput.clearFocus()
                    fragment.validateEmailInput()
                    val activity = fragment.requireActivity()
                    val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager
                    CommonUtils.hideKeyboard(activity, inputMethodManager, 0)
                    false
                }
            }

        }
    }
}
