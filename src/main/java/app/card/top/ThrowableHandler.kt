/*
 * Hands each throwable it receives to the fragment's showApiError.
 */
package app.card.top

class ThrowableHandler<T : Throwable>(private val fragment: CardFragment) : (T) -> Unit {
    override fun invoke(p1: T) {
        fragment.showApiError(p1)
    }
}
