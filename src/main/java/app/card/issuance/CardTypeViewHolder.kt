package app.card.issuance

import androidx.recyclerview.widget.RecyclerView

import app.databinding.CardTypeItemBinding

/**
 * Holds the row binding and the listener that CardTypeOrGmoClickListener calls on a click.
 */
class CardTypeViewHolder(val view: CardTypeItemBinding, val listener: CardTypeSelectionListener) : RecyclerView.ViewHolder(view.root)
