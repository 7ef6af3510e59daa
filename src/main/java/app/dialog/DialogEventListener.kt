/*
 * Declares separate callbacks for a dialog's accept and cancel outcomes.
 */
package app.dialog

interface DialogEventListener {
    fun onAccept()
    fun onCancel()
}
