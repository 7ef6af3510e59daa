/*
 * Forwards a tap on a row's pay button to the holder's listener as onPayClick, carrying the item
 * that was bound to that row.
 */
package transactions

import android.view.View
import jp.velmero.core.data.models.GmoModel

class ChargeClickListener(
    private val holder: GmoViewHolder,
    private val item: GmoModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.listener.onPayClick(item)
    }
}
