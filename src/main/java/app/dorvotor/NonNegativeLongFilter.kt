/*
 * A predicate that passes only non-negative values: 0 passes, -1 fails.
 */
package app.dorvotor

internal object NonNegativeLongFilter : (Long) -> Boolean {
    override fun invoke(p1: Long): Boolean = p1 >= 0L
}
