/*
 * Reacts to focus changes on eight screens, chosen by selector. Most branches clear a text-input
 * layout's error when focus is gained and leave it when focus is lost. Branches 2 and 3 and the
 * fallback also re-run validation on every change. Branch 0 ignores hasFocus and applies the
 * field's freshly computed state.
 */
package app.listeners

import android.view.View
import app.selsarel.SelsaRelFragment
import app.changephone.PhoneNumberFragment
import app.inputphone.ConfirmPasswordFragment
import app.phone.confirm.ChangePhoneNumberFragment
import app.phone.confirm.PhoneConfirmCodeFragment
import email.setting.EmailSettingFragment
import passwordform.SettingPasswordContainerFragment

// Shared focus handler; [selector] picks the screen-specific action run on [target].
class SwitchFocusListener(private val target: Any, private val selector: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (selector) {
            0 -> {
                (target as ClearableTextField).apply {
                    // The state is recomputed from the field on each change rather than taken from
                    // hasFocus.
                    val state = currentState()
                    applyState(state)
                }
            }
            1 -> {
                (target as PhoneNumberFragment).apply {
                    // No validation runs here; losing focus leaves any existing error as it is.
                    if (hasFocus) binding!!.phoneLayout.error = null
                }
            }
            2 -> {
                (target as SelsaRelFragment).apply {
                    // validateUno runs on both gain and loss, right after the clear, so a gain can
                    // show a new error at once.
                    if (hasFocus) binding!!.tilUno.error = null
                    validateUno()
                }
            }
            3 -> {
                (target as ConfirmPasswordFragment).apply {
                    if (hasFocus) binding!!.tilConfirmNewPassword.error = null
                    // As with the Uno field, validation runs on every change, not just on loss.
                    validatePassword()
                }
            }
            4 -> {
                (target as PhoneConfirmCodeFragment).apply {
                    if (hasFocus) binding!!.tilCodeSms.error = null
                }
            }
            5 -> {
                (target as ChangePhoneNumberFragment).apply {
                    if (hasFocus) binding!!.inputLayout.error = null
                }
            }
            6 -> {
                (target as EmailSettingFragment).apply {
                    if (hasFocus) binding!!.tilEmail.error = null
                }
            }
            else -> {
                (target as SettingPasswordContainerFragment).apply {
                    // Any selector above 6 or below 0 lands here; only the confirmation field's
                    // error is cleared on gain.
                    if (hasFocus) binding!!.tilConfirmPassword.error = null
                    // Both validations run on gain and loss, whatever the confirmation field's
                    // state.
                    validateCurrentPassword()
                    validateNewPassword()
                }
            }
        }
    }
}
