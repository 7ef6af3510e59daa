/*
 * Maps elapsed ticks to seconds left; with 255 left, tick 3 gives 252.
 */
package app.auth.verify

class RemainingTimeMapper(
    private val initialRemaining: Long
) : (Long) -> Long {

    override fun invoke(elapsed: Long): Long {
        return initialRemaining - elapsed
    }
}
