/*
 * Holds one swipe-card row's view binding together with the selection listener that the row's
 * click listeners report to.
 */
package cardlist

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemSwipeCreditCardBinding as CardListItemBinding
import creditcard.CreditCardSelectListener

class CardListHolder(val view: CardListItemBinding, val listener: CreditCardSelectListener)
    : RecyclerView.ViewHolder(view.root)
