/*
 * Stores a successful PayEasy deposit on the owner, then posts the next charge step chosen by the
 * paymentMethod string.
 */
package charge.payeasy

import app.models.card.BankingChannel
import jp.velmero.core.data.models.PayEasyDepositModel
import navigation.flow.ChargeStep

class PayEasyDepositHandler(val owner: ChargePayeasyViewModel, val paymentMethod: String) : (PayEasyDepositModel) -> Unit {
    override fun invoke(it: PayEasyDepositModel) {
        // This is assigned before navigate, so the deposit is already set when the step name is
        // posted.
        owner.payEasyDeposit = it
        // Only an exact match with the ATM channel's value leads to CONFIRM; every other value
        // leads to WEB_VIEW.
        if (paymentMethod == BankingChannel.ATM.value) {
            owner.navigate(ChargeStep.CONFIRM)
        } else {
            owner.navigate(ChargeStep.WEB_VIEW)
        }

    }
}
