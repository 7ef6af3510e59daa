package app.dorvotor

/**
 * Handles any error of the birthday update request.
 *
 * Notifies the [DorvoTorViewModel] about the error.
 *
 * @property viewModel The [DorvoTorViewModel] that holds the UI-related data.
 */
class CardFetchErrorConsumer(private val viewModel: DorvoTorViewModel): (Throwable) -> Unit {

    /**
     * Handles the error of the failed request.
     *
     * @param e The throwable resulting from the failed request.
     */

    override fun invoke(e: Throwable) {
        // Birthday update failures go to the shared apiErrors, like the other card requests.
        viewModel.apiErrors.value = e
    }
}
