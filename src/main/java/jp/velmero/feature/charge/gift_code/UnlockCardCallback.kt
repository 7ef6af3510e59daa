package jp.velmero.feature.charge.gift_code

import app.dialog.AlertDialogFragment

/**
 * Confirming the 300003 alert returns to the main screen, closing the screens above it.
 */
class UnlockCardCallback(private val activity: ChargeGiftCodeActivity) :
    AlertDialogFragment.Factory.Callback {
    override fun onConfirmed() {
        activity.paymentService.navigateToMainFromTelsaVo(activity)
    }
}
