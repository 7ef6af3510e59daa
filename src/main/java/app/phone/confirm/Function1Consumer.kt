/*
 * Adapts a Kotlin function to an RxJava Consumer, so function classes can be passed to subscribe.
 */
package app.phone.confirm

import io.reactivex.functions.Consumer

class Function1Consumer<T : Any>(private val handler: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) {
        handler(value)
    }
}
