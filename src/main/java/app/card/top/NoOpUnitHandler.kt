/*
 * Success callback that accepts any value, null included, and does nothing.
 */
package app.card.top

object NoOpUnitHandler : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
    }
}
