/*
 * Subtracts the input from 300, so 120 gives 180 and 301 gives -1.
 */
package app.identify

internal object RemainingSecondsCalculator : (Long) -> Long {
    override fun invoke(l: Long): Long = 300L - l
}
