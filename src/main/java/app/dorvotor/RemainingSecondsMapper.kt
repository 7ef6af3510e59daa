/*
 * Turns elapsed seconds into seconds left of 300, so 120 gives 180.
 */
package app.dorvotor

object RemainingSecondsMapper : (Long) -> Long {
    override fun invoke(elapsed: Long): Long = 300L - elapsed
}
