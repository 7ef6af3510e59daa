/*
 * Alert-dialog callback with an empty onConfirmed, passed with the input-limit alert.
 */
package app.selsarel

import app.dialog.AlertDialogFragment

class NoOpCallbackD : AlertDialogFragment.Factory.Callback {
    override fun onConfirmed() = Unit
}
