package app.socket

import kotlin.jvm.internal.Lambda

/**
 * Stateless singleton, so every balance subscription shares this one instance.
 */
object ErrorLogger2 : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        // The error is not passed on.
    }
}
