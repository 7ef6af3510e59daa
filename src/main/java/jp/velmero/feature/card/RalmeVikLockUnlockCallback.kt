/*
 * Options-dialog callback for detail 2600. Positive only sets isRenewing to true and leaves the
 * screen open. Negative clears isRenewing, closes the screen and opens lock-card settings with
 * IS_LOCK_CARD_SETTING set to true.
 */
package jp.velmero.feature.card

import android.os.Bundle
import app.dialog.ConfirmDialogFragment
import app.evdetec.RalmeVikViewModel

class RalmeVikLockUnlockCallback(
    private val activity : RalmeVikActivity,
    private val viewModel : RalmeVikViewModel
) : ConfirmDialogFragment.ConfirmListener {
    override fun onPositive() {
        viewModel.isRenewing = true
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
