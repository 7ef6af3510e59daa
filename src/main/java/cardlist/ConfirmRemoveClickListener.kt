/*
 * Turns a click into a call on the holder's listener, reporting the adapter position captured when
 * the listener was built.
 */
package cardlist

import android.view.View

class ConfirmRemoveClickListener(private val holder: CardViewHolder, private val position: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        holder.listener.onPositionSelected(position)
    }

}
