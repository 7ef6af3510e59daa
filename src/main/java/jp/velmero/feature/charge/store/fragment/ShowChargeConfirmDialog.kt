/*
 * Builds and shows the charge confirmation dialog when clicked. It picks a zero-fee or
 * separate-fee message from the config data, then passes the entered amount to a
 * CombiniChargeListener, which runs the charge on confirm.
 */
package jp.velmero.feature.charge.store.fragment

import android.view.View
import app.dialog.DialogLauncher
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import jp.velmero.R

class ShowChargeConfirmDialog(
    private val fragment: ChargeByStoreFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        // With no config loaded the threshold is 0, so every non-negative amount gets the zero-fee
        // message.
        val minimumZeroFee = (fragment.viewModel.configData.value?.minimumAmountWithoutFeeGmoCharge ?: 0).toLong()
        val amount = (fragment.binding as databinding.ChargeStoreFragmentBinding).inputChargeAmountView.getBillingAmount()
        // Example: with a threshold of 3000 and an amount of 2500, the fee message is shown, and a
        // fee of 1200 is formatted as "1,200". An amount of 3000 gets the zero-fee text.
        val message = if (amount >= minimumZeroFee) {
            fragment.getString(R.string.text_the_fee_is_0_yen)
        } else {
            val fee = fragment.viewModel.configData.value?.feeGmoCharge?.toLong() ?: 0L
            fragment.getString(R.string.text_msg_a_separate_fee).format(
                DecimalFormat("###,###,###").apply {
                    decimalFormatSymbols = DecimalFormatSymbols(Locale.JAPAN)
                }.format(fee)
            )
        }

        val title = fragment.getString(R.string.text_charge_by_store_title).format(
            DecimalFormat("###,###,###").apply {
                decimalFormatSymbols = DecimalFormatSymbols(Locale.JAPAN)
            }.format(amount)
        )
        val positive = fragment.getString(R.string.button_charge_combini_payeasy)
        val negative = fragment.getString(R.string.button_cancel)

        DialogLauncher.showOptionsDialog(
            fragment,
            title,
            message,
            positive,
            negative,
            CombiniChargeListener(amount, fragment)
        )
    }
}
