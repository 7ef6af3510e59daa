/*
 * Makes the whole item view clickable through a ClickListener carrying the callback.
 */
package app.extensions

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.ViewHolder.setClickEvent(event: (parent: Int, position: Int) -> Unit) {
    val listener = ClickListener(this, event)
    itemView.setOnClickListener(listener)
}
