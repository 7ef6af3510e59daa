/*
 * Turns elapsed milliseconds into remaining ones: total 5000 and elapsed 1200 give 3800.
 */
package app.identify

class RemainingDurationMapper(private val totalMillis: Long) : Function1<Long, Long> {
    override fun invoke(elapsedMillis: Long): Long {
        return totalMillis - elapsedMillis
    }
}
