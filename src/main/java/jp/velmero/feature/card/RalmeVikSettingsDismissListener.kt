package jp.velmero.feature.card

import app.dialog.AlertDialogFragment

/**
 * Alert callback for detail 300003 that closes the renew-card screen and then opens main through
 * the activity's stack holder.
 */
class RalmeVikSettingsDismissListener(
    private val activity: RalmeVikActivity
) : AlertDialogFragment.Factory.Callback {
    override fun onConfirmed() {
        activity.finish()
        activity.cardManager.navigateToMain(
            activity
        )
    }
}
