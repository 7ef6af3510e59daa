/*
 * Lets RecyclerView's DiffUtil compare two notification lists. It matches items by id and compares
 * their contents with data-class equality.
 */
package jp.velmero.core.data.models

import androidx.recyclerview.widget.DiffUtil

class NotificationModelDiffCallBack(
    private val oldNotification: List<NotificationModel>,
    private val newNotification: List<NotificationModel>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldNotification.size
    }

    override fun getNewListSize(): Int {
        return newNotification.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldNotification[oldItemPosition]
        val new = newNotification[newItemPosition]
        // Only ids are compared, so two notifications with null ids count as the same item.
        return oldNotification[oldItemPosition].id == newNotification[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Data-class equals compares every field, including the attachments lists element by
        // element.
        return oldNotification[oldItemPosition] == newNotification[newItemPosition]
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // The default returns null, so changed items get no partial-update payload.
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }

}
