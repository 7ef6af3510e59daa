/*
 * Predicate that keeps countdown values of zero or more.
 */
package app.auth.verify

object NonNegativeFilter : (Long) -> Boolean {

    override fun invoke(value: Long): Boolean {
        return value >= 0L
    }
}
