/*
 * Binds each pending deposit into a RecyclerView row and picks one of two layouts by the item's
 * type: a Pay-easy bank layout or a convenience-store layout. ListAdapter and GmoDiffCallback
 * compute the changes between lists. Rows forward taps through the listener stored in their
 * holder. Both click listeners are created again on every bind, because holders are reused and
 * each tap must report the item bound at that moment.
 */
package transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import app.card.issuance.CardTypeOrGmoClickListener
import app.databinding2.GmoItemBinding
import app.util.CardEncryptor.convertDateFormat
import app.format.ImageUtils.formatNumber
import app.models.card.ConvenienceStore
import app.models.card.PaymentMethod
import jp.velmero.R
import jp.velmero.core.data.models.GmoModel

class GmoAdapter(
    private val listener: GmoListener
) : ListAdapter<GmoModel, GmoViewHolder>(
    GmoDiffCallback()
) {

    override fun onBindViewHolder(holder: GmoViewHolder, position: Int) {
        val item = getItem(position)

        with(holder.binding.root.viewBinding) {
            // Pay-easy is recognised by comparing the item's type with
            // PaymentMethod.PAY_EASY.code.
            val isPayEasy = item.type == PaymentMethod.PAY_EASY.code

            // Bank code rows are only shown for Pay-easy payments
            subtitle.isVisible = isPayEasy
            valueText.isVisible = isPayEasy
            topDividerIcon.isVisible = isPayEasy

            if (isPayEasy) {
                val uri = ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_top_bank)
                icon.setImageDrawable(uri)
                footerValue.text = holder.itemView.context.getString(R.string.title_charge_payeasy_atm)
                valueText.text = item.bkCode
                footerText.text = item.custId

            } else {
                // A null or non-numeric convenienceCode turns into null here. Whenever fromValue
                // yields null, the row falls back to Family Mart's title and icon.
                val con = ConvenienceStore.fromValue(item.convenienceCode?.toIntOrNull())
                    ?: ConvenienceStore.FAMILY_MART

                footerValue.text = holder.itemView.context.getString(con.titleRes)
                val uri = ContextCompat.getDrawable(holder.itemView.context, con.iconRes)
                icon.setImageDrawable(uri)
                footerText.text = item.receiptNo
            }

            // A null amount is shown as 0.
            val deposit = formatNumber(item.amount?.toLong() ?: 0L)
            val depositText = holder.itemView.context.getString(R.string.text_format_param_balance, deposit)
            labelText.text = depositText

            val fee = formatNumber(item.fee?.toLong() ?: 0L)
            val feeText = holder.itemView.context.getString(R.string.text_format_param_balance, fee)
            hintText.text = feeText

            // The title shows the total due. For example, an amount of 10000 and a fee of 220
            // display as the formatted 10220.
            val amount = item.amount?.toLong() ?: 0L
            val feeLong = item.fee?.toLong() ?: 0L

            val amountText = holder.itemView.context.getString(
                R.string.text_format_param_balance,
                formatNumber(amount + feeLong)
            )
            titleText.text = amountText

            // Reformats the payment deadline from yyyy-MM-dd HH:mm:ss to yyyy/MM/dd HH:mm, which
            // drops the seconds.
            val date = convertDateFormat(item.paymentTerm ?: "", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm")
            noteText.text = holder.itemView.context.getString(R.string.text_string_format_date, date)

            // This check compares the raw string with the enum value's string form, unlike the
            // integer parse used above for the icon.
            val conMart = item.convenienceCode == ConvenienceStore.FAMILY_MART.value.toString()
            if (conMart) {
                submitButton.text = holder.itemView.context.getString(R.string.button_check_charging_family_mart_method)
            } else {
                submitButton.text = holder.itemView.context.getString(R.string.button_check_charging_method)
            }

            detailText.text = item.confNo

            footerLabel.setOnClickListener(
                CardTypeOrGmoClickListener(
                    holder,
                    item,
                    1
                )
            )

            // A new listener is created per bind so that a pay tap reports this position's current
            // item.
            submitButton.setOnClickListener(
                ChargeClickListener(
                    holder,
                    item
                )
            )
        }
    }

    /**
     * Inflates the row with attachToRoot false, because RecyclerView attaches rows itself. The
     * adapter's listener is passed into each holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GmoViewHolder {
        return GmoViewHolder(
            GmoItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), listener
        )
    }

}
