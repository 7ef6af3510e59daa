/*
 * Discards any success value for subscriptions whose result is not needed.
 */
package app.home


object IgnoreUnitAction : Function1<Any, Unit> {
    public override fun invoke(obj: Any) {
    }
}
