package jp.velmero.feature.charge.gift_code

import app.dialog.AlertDialogFragment

/**
 * Confirming the 300003 alert calls clearStackExcept, keeping this screen.
 */
class UnlockCardCallback(private val activity: ChargeGiftCodeActivity) :
    AlertDialogFragment.Factory.Callback {
    override fun onConfirmed() {
        activity.paymentService.clearStackExcept(activity)
    }
}
