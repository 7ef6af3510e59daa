/*
 * Keeps values of zero and above, the same test the countdown stops on.
 */
package app.dorvotor

object NonNegativeFilter : (Long) -> Boolean {
    override fun invoke(value: Long): Boolean = value >= 0L
}
