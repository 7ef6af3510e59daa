package app.dorvotor

/**
 * Handles errors of the card design request.
 *
 * @property viewModel The ViewModel to receive error information.
 */
class ErrorConsumer(private val viewModel: DorvoTorViewModel): (Throwable) -> Unit {

    /**
     * Called when the request fails.
     *
     * @param e The error that occurred.
     */
    override fun invoke(e: Throwable) {
        // Failures of the card design request go to apiErrors.
        viewModel.apiErrors.value = e
    }
}
