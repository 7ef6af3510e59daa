package app.socket

import lk.i_2

/**
 * Stateless singleton, so every token subscription shares this one instance.
 */
object ErrorLogger3 : i_2(1), Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        // The error is not passed on.
    }
}
