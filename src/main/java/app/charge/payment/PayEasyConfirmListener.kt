/*
 * Handles the Pay-easy confirm dialog. On confirmation of a positive amount, it starts a
 * LoadPayEasyDeposit job and logs an AppsFlyer charge request. The job uses the ATM channel when
 * that radio button is checked and e-banking otherwise.
 */
package app.charge.payment

import android.widget.RadioButton
import analytics.AppsFlyerEvents
import charge.payeasy.LoadPayEasyDeposit
import app.dialog.ConfirmDialogFragment
import app.models.card.BankingChannel
import jp.velmero.R

class PayEasyConfirmListener(private val amount: Long, private val fragment: PayEasyInputFragment) :

    ConfirmDialogFragment.ConfirmListener {

    override fun onPositive() {
        // A zero or negative amount ignores the confirmation: no job starts and nothing is logged.
        if (amount > 0) {
            if (fragment.binding.inputChargeAmountView.findViewById<RadioButton>(R.id.rbATM).isChecked) {
                fragment.viewModel.launchJob(LoadPayEasyDeposit(fragment.viewModel, amount, BankingChannel.ATM.value))
                // A missing token is logged as an empty string.
                AppsFlyerEvents.logChargeRequest(
                    fragment.requireContext(),
                    fragment.viewModel.userRepository.getToken().orEmpty(), "Pay-easy", amount.toFloat()
                )
            } else {
                fragment.viewModel.launchJob(LoadPayEasyDeposit(fragment.viewModel, amount, BankingChannel.E_BANKING.value))
                AppsFlyerEvents.logChargeRequest(
                    fragment.requireContext(),
                    fragment.viewModel.userRepository.getToken().orEmpty(), "Pay-easy", amount.toFloat()
                )
            }
        }
    }

    /**
     * Cancelling does nothing.
     */
    override fun onNegative() {

    }

}
