/*
 * Tells DiffUtil that two rows are the same item when their ids match, and redraws a row only when
 * the two models are not equal.
 */
package transactions

import androidx.recyclerview.widget.DiffUtil
import jp.velmero.core.data.models.GmoModel

internal class GmoDiffCallback : DiffUtil.ItemCallback<GmoModel>() {

    override fun areItemsTheSame(oldItem: GmoModel, newItem: GmoModel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: GmoModel, newItem: GmoModel): Boolean {
        return oldItem == newItem
    }
}
