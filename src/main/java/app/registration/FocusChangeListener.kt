/*
 * Reacts when an input field of one of several fragments gains or loses focus, picked by kind.
 * When the field gains focus, its error is cleared. For every kind except 0, validation then runs
 * on each focus change, whether focus is gained or lost. These kind numbers differ from
 * EditorActionListener: here 1 is RegisterFragment2, 3 is SettingNameFragment, and any value above
 * 3 is SettingNameKanaFragment.
 */
package app.registration

import android.view.View
import app.settings.namekana.SettingNameFragment
import app.settings.namekana.SettingNameKanaFragment
import app.sms2.BaseSmsFragment

// kind selects which fragment owns the listened input field
internal class FocusChangeListener(
    private val target: BaseSmsFragment<*, *>,
    private val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val fragment = target as app.registration.ConfirmSmsFragment
                // Kind 0 only clears the error and runs no validation, so the code error comes
                // back only through other paths such as EditorActionListener.
                if (hasFocus) fragment.binding.tilCodeSms.error = null
            }
            1 -> {
                val fragment = target as RegisterFragment2
                if (hasFocus) fragment.viewBinding.tilPassword.error = null
                // The password error is cleared on focus, but the checks that follow are on the
                // phone number and the confirm-password field.
                fragment.validatePhoneNumber()
                fragment.validateConfirmPassword()
            }
            2 -> {
                val fragment = target as app.card_activation.ActiveRealCardFragment
                if (hasFocus) fragment.binding.tilSecurityCode.error = null
                fragment.validateCvv()
            }
            3 -> {
                val fragment = target as SettingNameFragment
                if (hasFocus) fragment.binding.tilLastName.error = null
                fragment.showLastNameError()
            }
            else -> {
                val fragment = target as SettingNameKanaFragment
                if (hasFocus) fragment.binding.tilLastNameKatana.error = null
                fragment.validateLastName()
            }
        }
    }
}
