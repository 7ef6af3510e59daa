/*
 * Holds a row's binding together with the listener that the row's click listeners forward taps to.
 */
package transactions

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.GmoItemBinding

class GmoViewHolder(
    val binding: GmoItemBinding,
    val listener: GmoListener
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
