package app.ads

import io.reactivex.functions.Consumer

/**
 * Wraps a Kotlin callback as an RxJava Consumer, passing each value through unchanged.
 */
class ConsumerAdapter(val kind: Int, val callback: (Any?) -> Unit) : Consumer<Any?> {

    override fun accept(value: Any?) {
        callback(value)
    }
}
