package app.ui.base

/**
 * Reports the item at a position.
 */
interface ItemStateCallback<T> {
    fun onItemState(position: Int, item: T)
}
