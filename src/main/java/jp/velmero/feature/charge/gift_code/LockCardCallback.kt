package jp.velmero.feature.charge.gift_code

import android.os.Bundle
import app.dialog.ConfirmDialogFragment

/**
 * Buttons of the 300002 dialog. Positive returns to the main screen (closing the screens above
 * it), and negative opens lock-card settings.
 */
class LockCardCallback(private val activity: ChargeGiftCodeActivity) : ConfirmDialogFragment.ConfirmListener {
  override fun onPositive() {
    activity.paymentService.navigateToMainFromTelsaVo(activity)
  }

  override fun onNegative() {
    val bundle = Bundle().apply {
      // Settings read this flag.
      putBoolean("IS_LOCK_CARD_SETTING", true)
    }
    activity.lockCardService.navigate(activity, bundle)
  }
}
