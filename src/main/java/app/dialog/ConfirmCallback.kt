/*
 * Single callback that WarningDialogFragment invokes after its accept button is clicked.
 */
package app.dialog

interface ConfirmCallback {
    fun onConfirmed()
}
