/*
 * Focus listener shared by several SMS-flow fragments: type chooses which class the stored base
 * fragment is cast to and which input it acts on. Each branch clears that input's error when it
 * gains focus, and some branches also re-run validation or the submit-button state on every focus
 * change.
 */
package app.changephone

import android.view.View
import app.identify.ConfirmSmsForEmailFragment
import app.campaign.birthday.ConfirmCodeSmsFragment
import app.sms2.BaseSmsFragment
import passwordform.SettingPasswordContainerFragment
import app.verification.ConfirmCodeFragment
import app.verification.InputLoginInfoFragment

class FocusChangeListener(
    private val fragment: BaseSmsFragment<*, *>,
    private val type: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // A type that does not match the fragment's real class throws ClassCastException on the
        // first focus event; any value outside 0 to 4, negatives included, takes the else branch.
        when (type) {
            0 -> {
                val f = (fragment as ChangePhoneNumberFragment)

                // The error clears only on gaining focus. the button state and the phone check run
                // on both gain and loss.
                if (hasFocus) f.viewBinding.tilPhone.error = null
                f.viewBinding.btnSubmit.setButtonSelected(f.isFormValid())
                f.validatePhoneNumber()
            }
            // Types 1, 3 and 4 only clear the error and run no validation, so losing focus leaves
            // those fields unchecked.
            1 -> {
                val f = (fragment as ConfirmCodeFragment)

                if (hasFocus) f.viewBinding.tilCodeSms.error = null
            }
            2 -> {
                val f = fragment as InputLoginInfoFragment

                if (hasFocus) f.viewBinding.tilPassword.error = null
                f.validatePassword()
            }
            3 -> {
                val f = fragment as ConfirmCodeSmsFragment

                if (hasFocus) f.viewBinding.tilCodeSms.error = null
            }
            4 -> {
                val f = fragment as ConfirmSmsForEmailFragment

                if (hasFocus) f.viewBinding.tilCodeSms.error = null
            }
            else -> {
                val f = (fragment as SettingPasswordContainerFragment)

                if (hasFocus) f.viewBinding.tilNewPassword.error = null
                f.validateNewPassword()
                f.viewBinding.btnSubmit.setButtonSelected(f.isFormValid())
            }
        }
    }
}
