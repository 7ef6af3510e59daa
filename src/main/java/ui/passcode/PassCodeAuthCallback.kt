/*
 * Handles the results of the passcode dialog's biometric prompt. A success runs the same steps as
 * a correct typed passcode: it locks the keypad, marks the session open, clears the digits and the
 * indicator, resets the message and notifies the dialog's callback. An error with no enrolled
 * biometrics shows a short toast, and any other error or failed attempt changes nothing.
 */
package ui.passcode

import android.widget.Toast
import androidx.biometric.BiometricPrompt
import jp.velmero.R
import app.config.AppSettings

internal class PassCodeAuthCallback(private val fragment: PassCodeDialogFragment) :
    BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        when (errorCode) {
            BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                Toast.makeText(
                    fragment.context,
                    fragment.context?.getString(R.string.msg_biometric_error_none_enrolled), 
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        // The keys are not re-enabled here, so the pad stays locked until something else calls
        // enableKeys.
        fragment.disableKeys()
        AppSettings.hasSession = true
        fragment.inputPassCode = ""
        fragment.viewBinding.indicator.setPassCodeType(-1)
        fragment.viewBinding.messageText.text =
            fragment.context?.resources?.getString(R.string.text_setting_code_enter_current_code)
        fragment.callback?.onVerified()
    }

    override fun onAuthenticationFailed() {
        // Do nothing
    }
}
