/*
 * Keeps the IconTextsBinding of one card row so bindDataViewHolder can reach its views.
 */
package app.card.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.IconTextsBinding

class CardViewHolder(view: IconTextsBinding) : RecyclerView.ViewHolder(view.root) {

    val binding: IconTextsBinding

    init {
        this.binding = view
    }
}
