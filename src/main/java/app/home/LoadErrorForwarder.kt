/*
 * Writes each failure it is given into outer.apiErrors, the same target ErrorForwarder uses.
 */
package app.home

class LoadErrorForwarder(val outer: HomeViewModel) : Function1<Throwable, Unit> {
    override operator fun invoke(error: Throwable) {
        outer.apiErrors.value = error
    }
}
