/*
 * Puts each received error into the view model's apiErrors value.
 */
package app.home

class ErrorForwarder(val outer: HomeViewModel) : Function1<Throwable, Unit> {
    override operator fun invoke(error: Throwable) {
        outer.apiErrors.value = error
    }
}
