/*
 * Dispatches clicks for twelve screens by selector, casting the target only when clicked. Branches
 * clear and reset a text field, dismiss dialogs, clear a field error only while its input has
 * focus, or hide the keyboard and then validate or show an error. The history branch steps the
 * shown year back by one, stopping at 1970. Every selector above 10 or below 0 goes to the email
 * settings branch.
 */
package app.listeners

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.card.ui.CardActivationDialog
import app.card.ui.CardSettingDialog
import app.changephone.PhoneNumberFragment
import app.extensions.hideKeyboardOfFragment
import app.identify.DestinationAddressFragment
import app.identify.InfoFragment
import app.history.HistoryFragment
import app.phone.confirm.ChangePhoneNumberFragment
import app.phone.confirm.PhoneConfirmCodeFragment
import app.registration.RegisterFragment2
import app.ui.CommonUtils
import app.ui.MiscUtils
import app.verification.ConfirmCodeFragment
import jp.velmero.R
import email.setting.EmailSettingFragment

// Shared click handler; [selector] picks the screen-specific action run on [target].
class SwitchClickListener(private val target: Any, private val selector: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (selector) {
            0 -> {
                (target as ClearableTextField).apply {
                    // Text is cleared and the field reset only when an edit text exists.
                    editText?.let {
                        it.text?.clear()
                        reset()
                    }
                }
            }
            1 -> {
                (target as CardActivationDialog).apply {
                    dismiss()
                    // The dialog is already dismissed when onSubmit runs.
                    listener.onSubmit()
                }
            }
            2 -> {
                (target as CardSettingDialog).dismiss()
            }
            3 -> {
                (target as PhoneNumberFragment).apply {
                    // The phone error is cleared only when the input has focus; otherwise the
                    // click leaves it.
                    if (binding!!.phoneInput.hasFocus()) {
                        binding!!.phoneLayout.error = null
                    }
                }
            }
            4 -> {
                (target as ConfirmCodeFragment).apply {
                    // Same rule as the phone branch, applied to the SMS code input.
                    if (binding!!.edtCodeSms.hasFocus()) {
                        binding!!.tilCodeSms.error = null
                    }
                }
            }
            5 -> {
                (target as RegisterFragment2).apply {
                    val activity = requireActivity()
                    // currentFocus is checked because its window token is needed to hide the
                    // keyboard; with nothing focused that step is skipped but the validations
                    // still run.
                    if (activity.currentFocus != null) {
                        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
                    }

                    // Each field is validated only if it has text; e.g. a filled phone number with
                    // empty password fields triggers only validatePhoneNumber.
                    if (MiscUtils.getTextLength(binding!!.edtPhoneNumber) > 0) {
                        validatePhoneNumber()
                    }
                    if (MiscUtils.getTextLength(binding!!.edtPassword) > 0) {
                        validatePassword()
                    }
                    if (MiscUtils.getTextLength(binding!!.edtConfirmPassword) > 0) {
                        validateConfirmPassword()
                    }
                }
            }
            6 -> {
                (target as DestinationAddressFragment).apply {
                    binding!!.rootLayout.clearFocus()
                    hideKeyboardOfFragment()
                }
            }
            7 -> {
                (target as InfoFragment).apply {
                    if (view?.hasFocus() == true) {
                        binding.tilCodeSms.error = null
                    }
                }
            }
            8 -> {
                (target as HistoryFragment).apply {
                    markCurrentMonthEnabled()
                    // The year text "1970" is the lower bound: there the year stays and only the
                    // month marks refresh. Stepping from "1971" swaps the previous arrow to its
                    // default image. From "1972", pendingSelection grows by one, selectedYear
                    // drops by one, the text is set from it, and the months are rebuilt.
                    if (binding.cvFilterHistory.tvYear.text.toString() != "1970") {
                        if (binding.cvFilterHistory.tvYear.text.toString() == "1971") {
                            binding.cvFilterHistory.imgPreviousYear.setImageResource(R.drawable.ic_previous_default)
                        }
                        pendingSelection++
                        selectedYear--
                        val currentYear = binding.cvFilterHistory.tvYear
                        currentYear.setText(selectedYear.toString())
                        // After a step back a later year always exists, so the next arrow is
                        // restored.
                        binding.cvFilterHistory.imgNextYear.setImageResource(R.drawable.ic_next)
                        buildMonthsForPreviousYear()
                    }
                    // Runs whether or not the year moved.
                    markSelectedMonth()
                }
            }
            9 -> {
                (target as PhoneConfirmCodeFragment).apply {
                    val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(requireActivity().window.decorView.windowToken, 0)
                    // No length check is made here; the keyboard is hidden and the SMS-code length
                    // error is shown on every click.
                    showSmsCodeLengthError()
                }
            }
            10 -> {
                (target as ChangePhoneNumberFragment).apply {
                    val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    CommonUtils.hideKeyboard(requireActivity(), imm, 0)
                    // Only a non-empty input loses focus and gets the validation error; with an
                    // empty input the click only hides the keyboard.
                    if (MiscUtils.getTextLength(binding!!.inputField) > 0) {
                        binding!!.inputField.clearFocus()
                        showValidationError()
                    }
                }
            }
            else -> {
                (target as EmailSettingFragment).apply {
                    val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(requireActivity().window.decorView.windowToken, 0)
                    // The keyboard is hidden first, then the email error is shown on every click.
                    showEmailError()
                }
            }
        }
    }
}
