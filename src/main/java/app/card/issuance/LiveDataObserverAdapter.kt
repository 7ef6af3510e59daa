/*
 * Turns an untyped handler into a LiveData Observer; every observerId passes each value unchanged
 * to that handler.
 */
package app.card.issuance

import androidx.lifecycle.Observer

class LiveDataObserverAdapter(
    private val observerId: Int,
    private val handler: (Any?) -> Unit,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (observerId) {
            0 -> handler(value)
            else -> handler(value)
        }
    }
}
