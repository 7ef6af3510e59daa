/*
 * Shows a list of saved credit cards followed by one trailing row for adding a new card, and
 * tracks which row is selected. Saved cards use a swipe layout with a delete area behind the card
 * face. The extra row uses its own layout, and onCreateViewHolder picks between the two from
 * getItemViewType. Holders are built with the adapter itself as their listener: its
 * onPositionSelected updates selectedPosition and redraws the affected rows before calling the
 * outer listener, and getSelectedState maps the stored position to a CardChoice.
 */
package creditcard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.extensions.setViewInvisible
import app.models.card.CardChoice
import cardlist.CardListHolder
import cardlist.CardViewHolder
import cardlist.ConfirmRemoveClickListener
import cardlist.CreditCardClickListener
import cardlist.RemoveCardClickListener
import databinding.ItemAddNewCreditCardBinding
import databinding.ItemCreditCardBinding
import databinding.ItemSwipeCreditCardBinding
import dates.formatTimeDate
import jp.velmero.R
import jp.velmero.core.data.models.CreditCardModel
import jp.velmero.core.widget.swipemenu.SwipeMenuLayout

class CreditCardAdapter(private val listener: CreditCardSelectListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    CreditCardSelectListener {

    /**
     * Saved cards in display order; null is treated like an empty list, so only the add-new row is
     * shown.
     */
    var items: ArrayList<CreditCardModel>? = null
    /**
     * Adapter position of the selected row: below items.size is a saved card, items.size is the
     * add-new row, and a negative value means nothing is selected. It starts at 0, so the first
     * row counts as selected until changed.
     */
    var selectedPosition: Int = 0

    override fun getItemCount(): Int {
        val creditCards = items
        // One extra row always follows the cards: three cards give four rows, and null items give
        // one.
        return if (creditCards == null) 1 else creditCards.size + 1
    }

    /**
     * Type 1 is the add-new row at position items.size, or the only row when items is null; type 0
     * is every saved-card row, and onCreateViewHolder handles exactly these two values.
     */
    override fun getItemViewType(position: Int): Int =
        if (items == null || position == items!!.size) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CardListHolder -> {
                // When items is null the row is left unbound.
                val credit = items?.get(position) ?: return
                val selected = position == selectedPosition
                val swipeBinding = holder.binding
                val binding = swipeBinding.itemCreditCard
                // The selection mark follows whether this position equals selectedPosition and is
                // recomputed on every bind, which is why onPositionSelected rebinds both the old
                // and the new row.
                binding.imgSelectItemCreditCard setViewInvisible selected

                // A null brand becomes an empty string; only VISA and MASTER set an icon here, and
                // any other value leaves ivCardType as it is.
                val type = credit.cardBrand ?: ""
                when (type) {
                    "VISA" -> binding.ivCardType.setImageResource(R.drawable.ic_visa_card)
                    "MASTER" -> binding.ivCardType.setImageResource(R.drawable.ic_master_card)
                }
                // The delete area behind the swipe gets the card and its position.
                swipeBinding.viewDelete.setOnClickListener(
                    CreditCardClickListener(
                        holder,
                        credit,
                        position
                    )
                )

                // The card face gets only the holder and position.
                binding.root.setOnClickListener(
                    RemoveCardClickListener(
                        holder,
                        position
                    )
                )

                // Holder name, a space, then the expiry passed to formatTimeDate with source
                // pattern yyyy-MM and target pattern MM/yyyy; a null expiry is passed as an empty
                // string.
                binding.tvHolderAndExpire.text =
                    "${credit.holderName} ${(credit.expireDisp ?: "").formatTimeDate(
                        "yyyy-MM",
                        "MM/yyyy"
                    )}"
                val cardNo = credit.cardNo ?: ""
                // Inserts a space before every fourth character after the first, so 123456789
                // becomes "1234 5678 9"; an empty or null number gives empty text. append returns
                // the builder, which the fold carries as its accumulator.
                binding.tvCardNumber.text = String(cardNo.foldIndexed(StringBuilder()) { index, s, c ->
                    if (index % 4 == 0 && index != 0) s.append(" ")
                    s.append(c)
                }
                )
            }
            is CardViewHolder -> {
                val selected = position == selectedPosition
                val binding = holder.binding
                // Uses the same test as saved cards, so this row is marked when selectedPosition
                // equals items.size.
                binding.imgSelectItemCreditCard setViewInvisible selected
                binding.llContainerItemCard.setOnClickListener(
                    ConfirmRemoveClickListener(
                        holder,
                        position
                    )
                )
            }
            else -> throw IllegalArgumentException()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> {
                // Inflating against the parent with attachToRoot false gives the row the parent's
                // layout params and leaves attaching it to RecyclerView.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_swipe_credit_card, parent, false)
                // Card views are looked up inside itemCreditCard, not the swipe root; a missing
                // child fails with a NullPointerException naming the resource.
                val itemView = ViewBindings.findChildViewById<View>(view, R.id.itemCreditCard)
                    ?: throw missingViewError(view, R.id.itemCreditCard)
                val imgSelectItemCreditCard = ViewBindings.findChildViewById<AppCompatImageView>(
                    itemView,
                    R.id.imgSelectItemCreditCard
                ) ?: throw missingViewError(itemView, R.id.imgSelectItemCreditCard)
                val ivCardType = ViewBindings.findChildViewById<AppCompatImageView>(itemView, R.id.ivCardType)
                    ?: throw missingViewError(itemView, R.id.ivCardType)
                // llContainerItemCard and mViewLineTop are only checked for presence and are not
                // passed to the binding.
                ViewBindings.findChildViewById<LinearLayout>(itemView, R.id.llContainerItemCard)
                    ?: throw missingViewError(itemView, R.id.llContainerItemCard)
                ViewBindings.findChildViewById<View>(itemView, R.id.mViewLineTop)
                    ?: throw missingViewError(itemView, R.id.mViewLineTop)
                val tvCardNumber = ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.tvCardNumber)
                    ?: throw missingViewError(itemView, R.id.tvCardNumber)
                val tvHolderAndExpire = ViewBindings.findChildViewById<AppCompatTextView>(
                    itemView,
                    R.id.tvHolderAndExpire
                ) ?: throw missingViewError(itemView, R.id.tvHolderAndExpire)
                // The casts require itemCreditCard to be a LinearLayout and the inflated root to
                // be a SwipeMenuLayout, otherwise a ClassCastException is thrown.
                val itemBinding = ItemCreditCardBinding(
                    itemView as LinearLayout,
                    imgSelectItemCreditCard,
                    ivCardType,
                    tvCardNumber,
                    tvHolderAndExpire
                )
                val swipeLayout = view as SwipeMenuLayout
                val viewDelete = ViewBindings.findChildViewById<LinearLayout>(view, R.id.viewDelete)
                    ?: throw missingViewError(view, R.id.viewDelete)
                // The adapter passes itself as the holder's listener.
                CardListHolder(
                    ItemSwipeCreditCardBinding(swipeLayout, itemBinding, viewDelete),
                    this
                )
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_add_new_credit_card, parent, false)
                // imgCardTypeNewCard and tvTitleRequest are only checked for presence, and the
                // root must be a LinearLayout for the cast below.
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgCardTypeNewCard)
                    ?: throw missingViewError(view, R.id.imgCardTypeNewCard)
                val imgSelectItemCreditCard = ViewBindings.findChildViewById<AppCompatImageView>(
                    view,
                    R.id.imgSelectItemCreditCard
                ) ?: throw missingViewError(view, R.id.imgSelectItemCreditCard)
                val llContainerItemCard = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llContainerItemCard)
                    ?: throw missingViewError(view, R.id.llContainerItemCard)
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitleRequest)
                    ?: throw missingViewError(view, R.id.tvTitleRequest)
                CardViewHolder(
                    ItemAddNewCreditCardBinding(
                        view as LinearLayout,
                        imgSelectItemCreditCard,
                        llContainerItemCard
                    ), this
                )
            }
            else -> throw IllegalArgumentException()
        }

    // Error for a child view that the inflated layout lacks
    private fun missingViewError(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * With three cards, -1 gives NO_SELECT, 3 gives CREATE_NEW_CARD, and 0 to 2 give OLD_CARD.
     * With null items, the default 0 is the add row and yields CREATE_NEW_CARD.
     */
    fun getSelectedState(): CardChoice = when {
        selectedPosition < 0 -> CardChoice.NO_SELECT
        selectedPosition == (items?.size ?: 0) -> CardChoice.CREATE_NEW_CARD
        else -> CardChoice.OLD_CARD
    }

    /**
     * Forwarded to the outer listener without changing selectedPosition.
     */
    override fun onCardSelected(creditCard: CreditCardModel, position: Int) =
        listener.onCardSelected(creditCard, position)

    /**
     * Both the old and the new row are notified, so one drops its mark and the other gains it, and
     * the outer listener is called only afterwards. Selecting the already selected row notifies
     * that row twice.
     */
    override fun onPositionSelected(position: Int) {
        val previousPosition = selectedPosition
        selectedPosition = position
        notifyItemRangeChanged(previousPosition, 1)
        notifyItemRangeChanged(selectedPosition, 1)
        listener.onPositionSelected(position)
    }
}
