/*
 * Alert callback for detail 2601 that closes the renew-card screen once the user confirms.
 */
package jp.velmero.feature.card

import app.dialog.AlertDialogFragment

class RalmeVikDismissListener(
    private val activity : RalmeVikActivity
) : AlertDialogFragment.Factory.Callback {
    override fun onConfirmed() {
        activity.finish()
    }
}
