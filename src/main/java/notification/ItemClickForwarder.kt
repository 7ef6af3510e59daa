/*
 * Passes a clicked position and its item to the adapter's listener; the view type is unused.
 */
package notification

class ItemClickForwarder(private val adapter: NotificationAdapter) : (Int, Int) -> Unit {
    override fun invoke(positionView: Int, viewType: Int) {
        adapter.getItem(positionView)?.let {
            adapter.listener?.onItemState(positionView, it)
        }
    }
}
