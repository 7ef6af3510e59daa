/*
 * Maps an interval tick count to seconds left: with time 120, tick 5 gives 115.
 */
package profile

class EmailRemainingMapper (
    private val time: Long,
) : (Long) -> Long {
    override fun invoke(it: Long) = time - it
}
