package app.dorvotor

/**
 * Handles errors that occur while loading the card.
 *
 * Passes the error to the ViewModel.
 *
 * @property viewModel The ViewModel that handles this error.
 */
class CardLoadErrorConsumer(private val viewModel: DorvoTorViewModel): (Throwable) -> Unit {

    /**
     * Called when an error occurs during card loading.
     *
     * @param e The error that occurred.
     */
    override fun invoke(e: Throwable) {
        // Card load failures go to apiErrors like the other card requests.
        viewModel.apiErrors.value = e
    }
}
