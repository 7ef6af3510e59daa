/*
 * Passes a tapped row's position and item to the adapter's listener, doing nothing if either is
 * null.
 */
package app.notification.push

import jp.velmero.core.data.models.NotificationModel

class ItemClickDispatcher(private val adapter: NotificationAdapter) : (Int, Int) -> Unit {

    override fun invoke(position: Int, dataViewType: Int) {
        adapter.getItem(position)?.let { item: NotificationModel ->
            adapter.listener?.onItemState(
                position,
                item
            )
        }
    }
}
