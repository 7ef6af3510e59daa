/*
 * Adapts a Kotlin function to an Rx Consumer by passing each item to it; every kind value behaves
 * the same.
 */
package email.setting

import io.reactivex.functions.Consumer

class FunctionConsumer(private val kind: Int, private val function: (Any?) -> Unit) : Consumer<Any> {

    override fun accept(item: Any) {
        when(kind) {
            0 -> function.invoke(item)
            else -> function.invoke(item)
        }
    }
}
