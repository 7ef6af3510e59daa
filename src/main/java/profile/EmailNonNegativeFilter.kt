/*
 * Keeps only countdown values of zero or more, so negative ticks are dropped.
 */
package profile

object EmailNonNegativeFilter : (Long) -> Boolean {
    override fun invoke(it: Long) = it >= 0
}
