package app.dorvotor

/**
 * Forwards a request error to the view model.
 *
 * @property viewModel The [DorvoTorViewModel] used to report the error.
 */
class CardIssueErrorConsumer(private val viewModel: DorvoTorViewModel): (Throwable) -> Unit {

    /**
     * Called when the request fails.
     *
     * @param e The [Throwable] representing the error.
     */
    override fun invoke(e: Throwable) {
        // Card request failures go to apiErrors; zip code failures use errors instead.
        viewModel.apiErrors.value = e
    }
}
