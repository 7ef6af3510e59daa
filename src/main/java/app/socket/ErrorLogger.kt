package app.socket

import lk.i_2

/**
 * Holds no state, so one shared instance serves every subscription.
 */
object ErrorLogger : i_2(1), Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        // The error is not passed on.
    }
}
