/*
 * Alert-dialog callback whose onConfirmed does nothing.
 */
package app.selsarel

import app.dialog.AlertDialogFragment

class NoOpCallbackC : AlertDialogFragment.Factory.Callback {
    override fun onConfirmed() = Unit
}
