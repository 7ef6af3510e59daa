/*
 * Holds one add-new-card row's view binding and the selection listener that
 * ConfirmRemoveClickListener reports to.
 */
package cardlist

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemAddNewCreditCardBinding as CardItemBinding
import creditcard.CreditCardSelectListener

class CardViewHolder(val view: CardItemBinding, val listener: CreditCardSelectListener)
    : RecyclerView.ViewHolder(view.root)
