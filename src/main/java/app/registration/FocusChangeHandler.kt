/*
 * Turns a numeric type code into one of five fragment screens and, on focus change, clears that
 * screen's input error when focus is gained. Code 0 is registration, 1 SMS code, 2 first name, 3
 * kana first name, and any other value the e-mail SMS screen.
 */
package app.registration

import android.view.View
import app.inputphone.ConfirmCodeSmsFragment
import app.settings.namekana.SettingNameFragment
import app.settings.namekana.SettingNameKanaFragment
import app.sms2.BaseSmsFragment
import email.setting.ConfirmSmsFragment as EmailConfirmSmsFragment

// Clears the input error when a field gains focus; some screens also re-validate on each focus change
class FocusChangeHandler(private val owner:BaseSmsFragment<*, *>,private val type:Int):View.OnFocusChangeListener{
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // The type must match the owner's concrete class, or the cast throws ClassCastException.
        when(type){
            0->{
                with(owner as RegisterFragment2){
                    if(hasFocus) viewBinding.tilPhone.error = null
                    // Both password checks run whether focus is gained or lost, while the phone
                    // error is cleared only on gain.
                    validatePassword()
                    validateConfirmPassword()
                }
            }
            1->{
                with(owner as ConfirmCodeSmsFragment){
                    // Only clears the SMS code error; nothing is checked again.
                    if(hasFocus)binding.tilCodeSms.error = null
                }
            }

            2 ->{
                with(owner as SettingNameFragment){
                    if(hasFocus) binding.tilFirstName.error = null
                    // Runs on both gain and loss of focus, after any clearing above.
                    showFirstNameError()
                }
            }

            3->{
                with(owner as SettingNameKanaFragment){
                    if(hasFocus)binding.tilFirstNameKatana.error = null
                    // Runs on every focus change, not only when focus is gained.
                    validateFirstName()
                }
            }
            else -> {
                // Every type other than 0 to 3 lands here and casts to the e-mail ConfirmSmsFragment.
                with(owner as EmailConfirmSmsFragment){
                    if(hasFocus)binding.inputLayout.error = null
                }

            }


        }
    }



}
