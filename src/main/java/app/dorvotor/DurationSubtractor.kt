/*
 * Returns the fixed value minus its input, so 60 and 15 give 45.
 */
package app.dorvotor

class DurationSubtractor(
    private val value: Long
) : Function1<Long, Long> {
    override fun invoke(t: Long): Long {
        return value - t
    }
}
