/*
 * Passes each non-null value to mNotifier and ignores null values.
 */
package app.format

import androidx.lifecycle.Observer

class NotifyObserver<T>(val mNotifier: (T) -> Unit) : Observer<T> {
    override fun onChanged(o: T) {
        o?.apply(mNotifier)
    }
}
