/*
 * Publishes history-load failures to apiErrors on the home view model.
 */
package app.home


class HistoryErrorSink(
    private val viewModel: HomeViewModel,
) : Function1<Throwable, Unit> {
    public override fun invoke(e: Throwable) {
        viewModel.apiErrors.value = e
    }
}
