/*
 * Notifies the dialog's owner when a typed passcode or biometric check succeeds.
 */
package ui.passcode

interface PassCodeCallback {
    fun onVerified()
}
