package app.phone.confirm

import io.reactivex.rxjava3.functions.Consumer

/**
 * Adapts a Kotlin function to RxJava's Consumer so it can be passed to subscribe.
 */
class Function1Consumer<T>(private val handler: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) {
        handler(value)
    }
}
