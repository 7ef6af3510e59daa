package email.setting

import io.reactivex.rxjava3.functions.Consumer

internal class IndexedConsumer(private val kind: Int, private val function: (Any?) -> Any?) : Consumer<Any?> {

    override fun accept(p1: Any?) {
        // Every kind, including unknown values, calls function with the item.
        when (kind) {
            0 -> function(p1)
            1 -> function(p1)
            2 -> function(p1)
            else -> function(p1)
        }
    }
}
