package app.card.issuance

import android.os.Parcelable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import transactions.GmoViewHolder
import jp.velmero.core.data.models.CardTypeModel
import jp.velmero.core.data.models.GmoModel

// Shared click handler: type 0 is a card type item, any other type is a GMO item.
class CardTypeOrGmoClickListener(private val target: RecyclerView.ViewHolder, private val item: Parcelable, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Type 0 needs a CardTypeViewHolder and a CardTypeModel item; any mismatch throws
        // ClassCastException.
        if (type == 0) {
            (target as CardTypeViewHolder).listener.onCardTypeSelected(item as CardTypeModel)
            return
        }
        (target as GmoViewHolder).listener.onItemClick(item as GmoModel)
    }
}
