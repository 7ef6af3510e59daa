/*
 * Passes each emitted item to the wrapped function; kind picks a branch, but every branch makes
 * the same call.
 */
package email.setting

import io.reactivex.functions.Consumer

internal class IndexedConsumer<T : Any>(private val kind: Int, private val function: (T) -> Any?) : Consumer<T> {

    override fun accept(p1: T) {
        when (kind) {
            0 -> function(p1)
            1 -> function(p1)
            2 -> function(p1)
            else -> function(p1)
        }
    }
}
