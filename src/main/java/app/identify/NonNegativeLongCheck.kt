/*
 * Accepts a long that is zero or more: 0 passes, -1 fails.
 */
package app.identify

class NonNegativeLongCheck {
    companion object {
        val checker = fun(it: Long): Boolean = it >= 0L
    }
}
