/*
 * Keeps a CardInfoBinding so each bind reaches row views directly.
 */
package app.cards.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.CardInfoBinding

class CardViewHolder(view: CardInfoBinding) : RecyclerView.ViewHolder(view.root) {
    val binding: CardInfoBinding = view
}
