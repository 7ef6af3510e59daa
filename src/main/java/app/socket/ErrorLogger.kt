package app.socket

import kotlin.jvm.internal.Lambda

/**
 * Holds no state, so one shared instance serves every subscription.
 */
object ErrorLogger : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        // The error is not passed on.
    }
}
