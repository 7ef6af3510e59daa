package app.socket

import lk.i_2

/**
 * Stateless singleton, so every balance subscription shares this one instance.
 */
object ErrorLogger2 : i_2(1), Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        // The error is not passed on.
    }
}
