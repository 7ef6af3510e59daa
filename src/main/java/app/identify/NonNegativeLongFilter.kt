/*
 * Lets through only values of zero or above: 0 passes, and -1 is dropped.
 */
package app.identify

object NonNegativeLongFilter : (Long) -> Boolean {
    override fun invoke(value: Long): Boolean = value >= 0
}
