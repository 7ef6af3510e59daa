package app.ui.base

import android.os.Parcelable

/**
 * Reports a Parcelable state for the item at a position.
 */
interface ItemStateCallback<T> {
    fun onItemState(position: Int, state: Parcelable)
}
