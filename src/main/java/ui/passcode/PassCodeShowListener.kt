/*
 * Starts the biometric prompt as soon as the passcode dialog appears, if the device reports
 * biometrics ready and the dialog has them enabled. If the device is not ready, it cancels any
 * running prompt instead. Nothing happens while the fragment has no context.
 */
package ui.passcode

import android.content.DialogInterface
import androidx.biometric.BiometricManager

internal class PassCodeShowListener(private val fragment: PassCodeDialogFragment) : 
    DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        fragment.context?.let { context ->
            if (fragment.supportsBiometric) {
                val biometricManager = BiometricManager.from(context)
                if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
                    if (fragment.biometricEnabled) {
                        fragment.startBiometricAuth()
                    }
                }
                else{
                    fragment.biometricPrompt?.cancelAuthentication()
                }
            }
        }
    }
}
