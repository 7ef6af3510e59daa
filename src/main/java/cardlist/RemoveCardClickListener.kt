/*
 * Reports a click to the holder's listener as a selection of the position captured at
 * construction.
 */
package cardlist

import android.view.View

class RemoveCardClickListener(
    private val holder: CardListHolder,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.listener.onPositionSelected(position)
    }
}
