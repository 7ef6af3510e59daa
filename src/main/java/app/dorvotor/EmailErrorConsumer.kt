package app.dorvotor

/**
 * Forwards a request error to the ViewModel.
 *
 * @property viewModel The ViewModel that handles the error.
 */
class EmailErrorConsumer(private val viewModel: DorvoTorViewModel): (Throwable) -> Unit {

    /**
     * Called when the request fails.
     *
     * @param e The error that occurred.
     */
    override fun invoke(e: Throwable) {
        // Email request failures are reported in apiErrors.
        viewModel.apiErrors.value = e
    }
}
