/*
 * On confirming the alert, returns result 1001 with only extra-lock-charge set to true and closes
 * the screen, so the caller gets no card data.
 */
package jp.velmero.feature.charge.credit_card.activities

import android.content.Intent
import app.dialog.AlertDialogFragment

class LockChargeResultCallback(private val activity: RegisterCreditCardActivity) :
    AlertDialogFragment.Factory.Callback {
    override fun onConfirmed() {
        activity.setResult(
            1001,
            Intent().apply {
                putExtra("extra-lock-charge", true)
            }
        )
        activity.finish()
    }
}
