package app.dorvotor

/**
 * Handles any error that occurs during card status fetch operation.
 *
 * Notifies the [DorvoTorViewModel] about the error.
 *
 * @property viewModel The [DorvoTorViewModel] that holds the UI-related data.
 */
class CardStatusErrorConsumer(private val viewModel: DorvoTorViewModel): (Throwable) -> Unit {

    /**
     * Handles the error that occurs during the card status fetch operation.
     *
     * @param e The throwable resulting from the failed fetch attempt.
     */

    override fun invoke(e: Throwable) {
        // Card status failures are reported in apiErrors, the same place as the other card
        // requests.
        viewModel.apiErrors.value = e
    }
}
