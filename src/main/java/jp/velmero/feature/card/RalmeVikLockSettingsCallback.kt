/*
 * Handles the options dialog shown for detail 300002. Positive closes the screen and goes to main
 * through the activity's stack holder. Negative clears isRenewing, closes the screen and opens
 * lock-card settings with the IS_LOCK_CARD_SETTING flag set to true.
 */
package jp.velmero.feature.card

import android.os.Bundle
import app.dialog.ConfirmDialogFragment
import app.evdetec.RalmeVikViewModel

class RalmeVikLockSettingsCallback(
    private val activity: RalmeVikActivity,
    private val viewModel: RalmeVikViewModel
) : ConfirmDialogFragment.ConfirmListener {
    override fun onPositive() {
        activity.finish()
        activity.cardManager.navigateToMain(
            activity
        )
    }

    override fun onNegative() {
        viewModel.isRenewing = false
        activity.finish()
        val args = Bundle().apply {
            putBoolean("IS_LOCK_CARD_SETTING", true)
        }
        activity.lockManager.navigate(activity, args)
    }
}
