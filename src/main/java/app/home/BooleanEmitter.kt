/*
 * Sets the view model's isRefreshing to true, whatever value arrives.
 */
package app.home

class BooleanEmitter(val outer: HomeViewModel) : Function1<Any, Unit> {
    override operator fun invoke(value: Any) {
        outer.isRefreshing.value = true
    }
}
