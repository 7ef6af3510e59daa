/*
 * Listens to the save-card confirm dialog. On confirm, CardEncryptor encrypts the number, expiry
 * and security code with the given public key. The result goes to the view model's deposit inside
 * a DepositAction, together with the save flag and lastLoadedAt. On cancel, the card-related
 * extras are removed from the held intent.
 */
package app.creditcard

import android.content.Intent
import app.crypto.CardEncryptor
import app.dialog.ConfirmDialogFragment
import app.payment2.DepositAction
import jp.velmero.feature.charge.credit_card.activities.ChargeCreditActivity

class SaveCardAction(
    val activity: ChargeCreditActivity,
    val intent: Intent,
    val saveFlag: String,
    val cardNumber: String,
    val expiry: String,
    val securityCode: String,
    val publicKey: String
) : ConfirmDialogFragment.ConfirmListener {

    override fun onPositive() {
        activity.viewModel.run {
            deposit(DepositAction(this, activity.viewModel.lastLoadedAt, saveFlag, CardEncryptor.encryptCreditCard(cardNumber, expiry, securityCode, publicKey)))
        }
    }

    override fun onNegative() {
        intent.run {
            removeExtra("extra-card-no")
            removeExtra("extra-expire")
            removeExtra("extra-security-code")
            removeExtra("extra-holder-name")
            removeExtra("extra-token-number")
            removeExtra("extra-save")
        }
    }

}
