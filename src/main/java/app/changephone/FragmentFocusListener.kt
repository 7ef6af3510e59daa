/*
 * Second focus listener for SMS-flow fragments, dispatching on type to a fragment class and one of
 * its input layouts. On gaining focus the chosen layout's error is cleared. Types 0 to 3 and the
 * else branch then validate their field on every focus change, while types 4 to 7 only clear the
 * error.
 */
package app.changephone

import android.view.View
import app.selsarel.SelsaRelFragment
import app.identify.EmailRegistrationFragment
import jp.velmero.feature.charge.bratenex.fragment.BratenexSmsCodeInputFragment
import app.inputphone.ConfirmPasswordFragment
import app.identify.EmailRegistrationFragment as EmailValidationFragment
import app.campaign.birthday.RegisterNumberFragment
import app.sms2.BaseSmsFragment
import passwordform.SettingPasswordContainerFragment
import app.verification.InputLoginInfoFragment

class FragmentFocusListener(
    private val fragment: BaseSmsFragment<*, *>,
    private val type: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Any type above 7 or below 0 falls to the else branch and is cast to
        // SettingPasswordContainerFragment; a mismatched cast throws ClassCastException.
        when (type) {
            0 -> {
                val f = (fragment as ChangePhoneNumberFragment)

                // The error clears only on gaining focus. The button state is updated before
                // validateUno on every focus change.
                if (hasFocus) f.viewBinding.tilUno.error = null
                f.viewBinding.btnSubmit.setButtonSelected(f.isFormValid())

                f.validateUno()
            }
            1 -> {
                val f = fragment as InputLoginInfoFragment

                // Type 1 validates the phone field of InputLoginInfoFragment, whereas
                // FocusChangeListener's type 2 validates that fragment's password field.
                if (hasFocus) f.viewBinding.tilPhone.error = null
                f.validatePhoneNumber()
            }
            2 -> {
                val f = (fragment as SelsaRelFragment)

                if (hasFocus) f.viewBinding.tilCvv.error = null
                f.validateCvv()
            }
            3 -> {
                val f = fragment as ConfirmPasswordFragment

                if (hasFocus) f.binding.tilConfirmNewPassword.error = null
                f.validateConfirmPassword()
            }
            4 -> {
                // EmailValidationFragment is an import alias of EmailRegistrationFragment, so
                // types 4 and 6 reach the same class and do the same thing.
                val f = fragment as EmailValidationFragment

                if (hasFocus) f.binding.emailLayout.error = null
            }
            5 -> {
                val f = (fragment as RegisterNumberFragment)

                if (hasFocus) f.viewBinding.tilCodeSms.error = null
            }
            6 -> {
                val f = (fragment as EmailRegistrationFragment)

                if (hasFocus) f.binding.emailLayout.error = null
            }
            7 -> {
                // Types 3, 4, 6 and 7 reach their layout through binding, and the other branches
                // use viewBinding.
                val f = (fragment as BratenexSmsCodeInputFragment)

                if (hasFocus) f.binding.inputLayout.error = null
            }
            else -> {
                val f = (fragment as SettingPasswordContainerFragment)

                // Validates the confirm field before the button state, the reverse of type 0's
                // order.
                if (hasFocus) f.viewBinding.tilConfirmPassword.error = null
                f.validateConfirmPassword()
                f.viewBinding.btnSubmit.setButtonSelected(f.isFormValid())
            }
        }
    }
}
