/*
 * Click action that reads the entered amount, builds fee and title messages, and opens an options
 * dialog whose confirm button hands the amount to PayEasyConfirmListener.
 */
package app.charge.payment

import android.view.View
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import jp.velmero.R

class ShowPayEasyDialogAction(private val fragment: PayEasyInputFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.apply {

            // Without a loaded config the threshold is 0, so any non-negative amount counts as
            // fee-free.
            val minimumAmount = viewModel.constantConfig.value?.getMinimumAmountWithoutFeeGmoCharge()?.toLong() ?: 0L

            val amount: Long = binding.inputChargeAmountView.getBillingAmount()

            // For example, with a threshold of 10000, entering 9999 shows the separate-fee message
            // and 10000 shows the zero-fee one.
            val feeQueryMessage = if (amount >= minimumAmount) {
                getString(R.string.text_the_fee_is_0_yen)
            } else {
                String.format(
                    getString(R.string.text_msg_a_separate_fee),
                    DecimalFormat("###,###,###").apply {
                        // Japanese symbols make the grouping separator a comma, so 1234567 prints
                        // as 1,234,567.
                        decimalFormatSymbols = DecimalFormatSymbols(Locale.JAPAN)
                    }.format(viewModel.constantConfig.value?.feeGmoCharge?.toLong() ?: 0L))
            }

            val message = String.format(
                getString(R.string.text_charge_by_store_title),
                DecimalFormat("###,###,###").apply {
                    decimalFormatSymbols = DecimalFormatSymbols(Locale.JAPAN)
                }.format(amount))
            val positive = getString(R.string.button_charge_combini_payeasy)
            val negative = getString(R.string.button_cancel)

            showOptionsDialog(
                message,
                feeQueryMessage,
                positive,
                negative,
                PayEasyConfirmListener(amount, fragment))
        }
    }
}
