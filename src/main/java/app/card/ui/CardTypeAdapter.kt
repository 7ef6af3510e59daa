/*
 * Binds card activation entries into rows that each show a position-based subtitle, the design
 * name and a card image chosen from the product type. createDataViewHolder inflates
 * item_list_card_type and wraps three required views in an IconTextsBinding inside a
 * CardViewHolder. bindDataViewHolder casts each holder back to CardViewHolder and fills it from
 * getItem.
 */
package app.card.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.IconTextsBinding
import app.models.card.CardProduct
import app.models.card.ProductCode
import app.ui.base.LoadMoreAdapter
import jp.velmero.R
import jp.velmero.core.data.models.responses.CardActivationInfoResponseModel
import androidx.datastore.preferences.protobuf.i1_2

class CardTypeAdapter(context: Context) : LoadMoreAdapter<CardActivationInfoResponseModel>(context) {

    /**
     * Returning the position gives every row a distinct type value, while createDataViewHolder
     * builds the same layout whatever the type.
     */
    override fun getDataViewType(position: Int): Int {
        return position
    }

    override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CardViewHolder
        val item = getItem(position)
        // A null item leaves the holder's views untouched.
        if (item != null) {
            val context = viewHolder.itemView.context
            val binding = viewHolder.binding
            // Only the first row is labelled as the newly added card. For example, with three
            // items, row 0 gets the new-card string and rows 1 and 2 get the older-card string.
            if (position == 0) {
                binding.subtitleText.text = context.getString(R.string.dialog_ua_2_5_5_new_card_added)
            } else {
                binding.subtitleText.text = context.getString(R.string.dialog_ua_2_5_5_older_card_added)
            }

            binding.titleText.text = item.cardDesign?.name

            val cardType = item.cardType
            if (cardType == ProductCode.VIRTUAL.value) {
                binding.icon.setBackgroundResource(R.drawable.bg_virtual_card)
            } else if (cardType == ProductCode.REAL.value) {
                // A missing design is passed as an empty string, and any non-null
                // dorvoTorImageResId is used without the isCampaign check that CardChangeDialog
                // applies. Otherwise JINJER gets bg_jinjer_card and other codes get bg_real_card.
                // Types outside the five listed leave the icon background as it was.
                val designCode = item.cardDesign?.designCode ?: ""
                val dorvoTorDrawable = CardProduct.Companion.fromValue(designCode).dorvoTorImageResId
                if (dorvoTorDrawable != null) {
                    binding.icon.setBackgroundResource(dorvoTorDrawable.toInt())
                } else if (item.cardDesign?.designCode == CardProduct.JINJER.value) {
                    binding.icon.setBackgroundResource(R.drawable.bg_jinjer_card)
                } else {
                    binding.icon.setBackgroundResource(R.drawable.bg_real_card)
                }
            } else if (cardType == ProductCode.REAL_PLUS.value) {
                binding.icon.setBackgroundResource(R.drawable.bg_real_plus_card)
            } else if (cardType == ProductCode.LINK.value) {
                binding.icon.setBackgroundResource(R.drawable.bg_real_plus_card)
            } else if (cardType == ProductCode.LINK_PLUS.value) {
                binding.icon.setBackgroundResource(R.drawable.bg_real_plus_card)
            }
        }
    }

    override fun createDataViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_list_card_type, parent, false)
        // Tracks the view that was looked up last, for the error message
        var missingId = R.id.ivCard
        val imageView = i1_2.l(inflate, R.id.ivCard) as AppCompatImageView?
        if (imageView != null) {
            missingId = R.id.tvCardDescription
            val tvDescription = i1_2.l(inflate, R.id.tvCardDescription) as AppCompatTextView?
            if (tvDescription != null) {
                missingId = R.id.tvCardTitle
                val tvTitle = i1_2.l(inflate, R.id.tvCardTitle) as AppCompatTextView?
                if (tvTitle != null) {
                    return CardViewHolder(IconTextsBinding(inflate as ConstraintLayout, imageView, tvDescription, tvTitle))
                }
            }
        }
        // Names the last ID tried, which is the first of ivCard, tvCardDescription and tvCardTitle
        // found missing.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
    }
}
