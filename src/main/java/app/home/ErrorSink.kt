/*
 * Publishes any throwable from the config load to the view model's apiErrors.
 */
package app.home


class ErrorSink(
    private val viewModel: HomeViewModel,
) : Function1<Throwable, Unit> {
    public override fun invoke(e: Throwable) {
        viewModel.apiErrors.value = e
    }
}
