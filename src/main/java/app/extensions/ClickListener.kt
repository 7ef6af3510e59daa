/*
 * Forwards a click on a RecyclerView row to a callback, passing the holder's adapter position
 * first and its view type second.
 */
package app.extensions

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val event: (parent: Int, position: Int) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        event.invoke(holder.bindingAdapterPosition, holder.itemViewType)
    }
}
