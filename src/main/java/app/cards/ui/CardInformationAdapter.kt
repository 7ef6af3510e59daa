/*
 * Shows card entries as rows in a paged list and reports taps on them. createDataViewHolder
 * inflates the row layout, checks that each needed child is present, wraps them in a
 * CardInfoBinding held by a CardViewHolder and attaches the click handler. bindDataViewHolder then
 * fills that binding from the item at each position, picking the card picture from cardType and
 * designCode. When isDefault is 1, the row is styled red with its marker shown, and taps on it are
 * ignored; taps on any other card go to the listener with their position.
 */
package app.cards.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardInfoBinding
import androidx.core.content.ContextCompat
import app.extensions.setClickEvent
import app.models.card.CardProduct
import app.models.card.ProductCode
import app.ui.base.LoadMoreAdapter
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import jp.velmero.R
import jp.velmero.core.data.models.UnosModel
import androidx.datastore.preferences.protobuf.i1_2

class CardInformationAdapter(context: Context) : LoadMoreAdapter<UnosModel>(context) {

    override fun getDataViewType(position: Int): Int {
        return position
    }

    override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as CardViewHolder
        val data = getItem(position)
        val context = holder.itemView.context
        data?.let {
            val designName = it.cardDesignInfo?.name
            val binding = holder.binding
            designName?.let { binding.secondText.text = it }
            val amountData = data.amount.toString()
            // A null amount becomes the text "null" here, so this check skips the amount line when
            // it is missing; for example, 1234567 is grouped as "1,234,567" and placed into the
            // yen string resource.
            if (amountData != "null") {
                val number: Long = amountData.toLong()
                // Groups digits by three using Japanese format symbols
                val formatter = DecimalFormat("###,###,###", DecimalFormatSymbols(Locale.JAPAN))
                val amount = formatter.format(number)
                binding.firstText.text = String.format(
                    context.getString(R.string.text_0_yen_amount_uno), amount)
            }
            val cardType: String? = it.cardType
            // Virtual and REAL_PLUS cards use fixed pictures, LINK and LINK_PLUS reuse the
            // REAL_PLUS picture, and REAL depends on the design code.
            if (cardType == ProductCode.VIRTUAL.value) {
                binding.firstImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_virtual_card))
            } else if (cardType == ProductCode.REAL.value) {
                val cardProduct: CardProduct =
                    CardProduct.fromValue(it.designCode ?: "")
                // An image resource from the matched CardProduct takes priority; otherwise JINJER
                // gets its own picture and every other design gets the generic real card.
                val imageResource = cardProduct.dorvoTorImageResId
                if (imageResource != null) {
                    binding.firstImage.setImageDrawable(ContextCompat.getDrawable(context, imageResource))
                } else if (it.designCode == CardProduct.JINJER.value) {
                    binding.firstImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_jinjer_card))
                } else {
                    binding.firstImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_real_card))
                }
            } else if (cardType == ProductCode.REAL_PLUS.value) {
                binding.firstImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_real_plus_card))
            } else if (cardType == ProductCode.LINK.value || cardType == ProductCode.LINK_PLUS.value) {
                binding.firstImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_real_plus_card))
            }
            val defaultCardStatus: Int? = it.isDefault
            // Both branches set the colors and marker visibility because holders are reused, so
            // styling left from an earlier default row would otherwise remain.
            if (defaultCardStatus == 1) {
                binding.secondText.setTextColor(ContextCompat.getColor(context, R.color.K_E9546A_red))
                binding.firstText.setTextColor(ContextCompat.getColor(context, R.color.K_E9546A_red))
                binding.secondImage.visibility = View.VISIBLE
            } else {
                binding.secondText.setTextColor(ContextCompat.getColor(context, R.color.K_8A173833_gray))
                binding.firstText.setTextColor(ContextCompat.getColor(context, R.color.K_42173833_gray))
                binding.secondImage.visibility = View.GONE
            }
        }
    }

    override fun createDataViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val holder = LayoutInflater.from(context)
            .inflate(R.layout.view_card_information, (parent), false)
        // Looks up each required child view; the id of the first missing one is reported
        var missingId = R.id.frameLayout
        // Each step sets missingId to the next id before testing it, so if ivSelected is absent
        // the chain stops with missingId already equal to R.id.ivSelected.
        if (i1_2.l<FrameLayout>(holder, R.id.frameLayout) != null) {
            missingId = R.id.ivCard
            val firstImage: AppCompatImageView? = i1_2.l(holder, R.id.ivCard)
            if (firstImage != null) {
                missingId = R.id.ivSelected
                val secondImage: AppCompatImageView? = i1_2.l(holder, R.id.ivSelected)
                if (secondImage != null) {
                    missingId = R.id.tvAmount
                    val firstText: AppCompatTextView? = i1_2.l(holder, R.id.tvAmount)
                    if (firstText != null) {
                        missingId = R.id.tvName
                        val secondText: AppCompatTextView? = i1_2.l(holder, R.id.tvName)
                        if (secondText != null) {
                            // The root is cast to ConstraintLayout, so the row layout must use
                            // that as its root view.
                            val binding = CardInfoBinding(
                                holder as ConstraintLayout, firstImage, secondImage, firstText, secondText)
                            val holderCard = CardViewHolder(binding)
                            // The item is fetched at tap time from the position the handler
                            // receives, since one holder serves many positions over its life.
                            holderCard.setClickEvent { position, _ ->
                                val data = getItem(position)
                                if (data != null) {
                                    val defaultCardStatus: Int? = data.isDefault
                                    // Tapping the row whose isDefault is 1 returns without
                                    // notifying the listener.
                                    if (defaultCardStatus == 1) {
                                        return@setClickEvent
                                    }
                                    listener?.onItemState(position, data)
                                }
                            }
                            return holderCard
                        }
                    }
                }
            }
        }
        // The id is turned into its resource name so the exception message names the absent view.
        val resourceName = holder.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
