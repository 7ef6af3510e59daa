package app.registration

import android.view.View
import app.inputphone.ConfirmCodeSmsFragment
import app.settings.namekana.SettingNameFragment
import app.settings.namekana.SettingNameKanaFragment
import app.sms2.BaseSmsFragment
import email.setting.EmailSettingFragment

// Clears the input error when a field gains focus; some screens also re-validate on each focus change
class FocusChangeHandler(private val owner:BaseSmsFragment,private val type:Int):View.OnFocusChangeListener{
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // The type must match the owner's class; a wrong pairing throws ClassCastException on the
        // first focus change.
        when(type){
            0->{
                with(owner as RegisterFragment2){
                    if(hasFocus) binding().passwordInputLayout.error = null
                    // Password and confirm-password are both re-validated on every focus change,
                    // whether focus is gained or lost.
                    validatePassword()
                    validateConfirmPassword()
                }
            }
            1->{
                with(owner as ConfirmCodeSmsFragment){
                    // Only clears the error here; no validation runs on focus change.
                    if(hasFocus)binding().loginInputLayout.error = null
                }
            }

            2 ->{
                with(owner as SettingNameFragment){
                    if(hasFocus) binding().layoutTwo.error = null
                    validateInput()
                }
            }

            3->{
                with(owner as SettingNameKanaFragment){
                    if(hasFocus)binding().secondLayout.error = null
                    validateInput()
                }
            }
            else -> {
                // Every type other than 0 to 3 lands here and casts to EmailSettingFragment.
                with(owner as EmailSettingFragment){
                    if(hasFocus)binding().inputLayout.error = null
                }

            }


        }
    }



}
