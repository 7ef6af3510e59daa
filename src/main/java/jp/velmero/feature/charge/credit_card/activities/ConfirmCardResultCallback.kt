/*
 * Confirm-dialog listener for the card registration screen. On the positive button it reads the
 * card form of RegisterCreditCardActivity at that moment, returns it to the caller as result 1001
 * and closes the screen. The negative button takes no action.
 */
package jp.velmero.feature.charge.credit_card.activities

import android.annotation.SuppressLint
import android.content.Intent
import app.dialog.ConfirmDialogFragment

class ConfirmCardResultCallback(private val activity: RegisterCreditCardActivity) :
    ConfirmDialogFragment.ConfirmListener {
    @SuppressLint("CheckResult")
    override fun onPositive() {
        val viewBinding = activity.viewBinding
        // The save choice is sent as the string "1" when the box is ticked and "0" otherwise, not
        // as a boolean.
        val saveOption = if (viewBinding.cbSaveCard.isChecked) "1" else "0"
        val cardNumber =
            viewBinding.edtCardNumber.text.toString()
        val cardExpire =
            viewBinding.tvExpireDate.text.toString().replace("/", "")
        val cardName =
            viewBinding.edtHolder.text.toString()
        val cardSecurity =
            viewBinding.edtCvvCode.text.toString()
    activity.setResult(
      1001,
      Intent().apply {
        // false here tells the caller the extras hold card data. This is unlike the locked case
        // set by LockChargeResultCallback.
        putExtra("extra-lock-charge", false)
        putExtra("extra-card-no", cardNumber)
        putExtra("extra-expire", cardExpire)
        putExtra("extra-security-code", cardSecurity)
        putExtra("extra-holder-name", cardName)
        putExtra("extra-save", saveOption)
      }
    )
        activity.finish()
    }

    override fun onNegative() {
    }
}
