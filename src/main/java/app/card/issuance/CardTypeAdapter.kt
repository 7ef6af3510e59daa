/*
 * Shows each CardTypeModel in cardTypes as a row with name, content, fee, identification, limits
 * and a product image. Each view holder gets the shared CardTypeSelectionListener, and each bind
 * attaches a click listener for that row's card. Callers fill the public list, and nothing here
 * calls a notify method, so callers must notify after changing it.
 */
package app.card.issuance

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.format.ImageUtils
import app.models.card.ProductCode
import databinding.CardTypeItemBinding
import jp.velmero.R
import jp.velmero.core.data.models.CardTypeModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class CardTypeAdapter(private val listener: CardTypeSelectionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list read by position in onBindViewHolder; its size is the row count.
     */
    val cardTypes: ArrayList<CardTypeModel> = ArrayList()

    override fun getItemCount(): Int {
        // cardTypes is never null, so this is just the list size, 0 when empty.
        return if (cardTypes.isNullOrEmpty()) 0 else cardTypes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CardTypeItemBinding.inflate(inflater, parent, false)
        return CardTypeViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CardTypeViewHolder).let { viewHolder ->
            cardTypes[position].let { cardType ->
                val feeString = (cardType.fee?.toIntOrNull() ?: 0)
                    .let { DecimalFormat("###,###,###").apply { decimalFormatSymbols = DecimalFormatSymbols(Locale.JAPAN) }.format(it.toLong()) }

                viewHolder.binding.run {
                    tvCardName.text = cardType.name
                    tvCardContent.text = cardType.content
                    // The text_format_param_balance template also wraps both limits below.
                    tvFeeValue.text = viewHolder.itemView.context.getString(R.string.text_format_param_balance, feeString)
                    tvIdentificationValue.text = cardType.identification
                    // A null limit displays as 0.
                    tvMaxAmountOfUserValue.text = viewHolder.itemView.context.getString(
                        R.string.text_format_param_balance,
                        ImageUtils.formatNumber(cardType.maximumPerTransaction ?: 0L)
                    )
                    tvMaxBalanceValue.text = viewHolder.itemView.context.getString(
                        R.string.text_format_param_balance,
                        ImageUtils.formatNumber(cardType.maximumBalance ?: 0L)
                    )
                    // REAL_PLUS, LINK and LINK_PLUS share one image. An unknown code sets no
                    // image, so a recycled row keeps whatever image it showed before.
                    when (cardType.cardType) {
                        ProductCode.VIRTUAL.value -> imgSelectCardType.setImageResource(R.drawable.bg_virtual_card_slide)
                        ProductCode.REAL.value -> imgSelectCardType.setImageResource(R.drawable.bg_select_real_card)
                        ProductCode.REAL_PLUS.value -> imgSelectCardType.setImageResource(R.drawable.bg_select_real_plus_card)
                        ProductCode.LINK.value -> imgSelectCardType.setImageResource(R.drawable.bg_select_real_plus_card)
                        ProductCode.LINK_PLUS.value -> imgSelectCardType.setImageResource(R.drawable.bg_select_real_plus_card)
                        else -> {}
                    }

                }
                // A new listener is set on every bind so the button acts on the card now at this
                // position.
                viewHolder.binding.btnSelectCard.setOnClickListener(
                    CardTypeOrGmoClickListener(
                        viewHolder,
                        cardType,
                        0
                    )
                )
            }
        }
    }


}
