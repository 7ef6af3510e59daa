/*
 * Pairs a card type item's binding with the listener that is called when that item is clicked.
 */
package app.card.issuance

import androidx.recyclerview.widget.RecyclerView

import databinding.CardTypeItemBinding

class CardTypeViewHolder(val binding: CardTypeItemBinding, val listener: CardTypeSelectionListener) : RecyclerView.ViewHolder(binding.root)
