package app.ads

import kc.c_2

/**
 * Every accepted value, null included, goes straight to callback.
 */
class ConsumerAdapter(val kind: Int, val callback: (Any?) -> Unit) : c_2 {

    override fun accept(value: Any?) {
        callback(value)
    }
}
