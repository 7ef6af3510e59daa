package app.dorvotor

/**
 * Handles errors during zip code request.
 *
 * @property viewModel The ViewModel used to propagate the error.
 */
class ZipCodeErrorConsumer(private val viewModel: DorvoTorViewModel): (Throwable) -> Unit {

    /**
     * Called when the zip code request fails.
     *
     * @param t The error that occurred.
     */
    override fun invoke(t: Throwable) {
        // Zip code failures go to errors, unlike the card requests, which use apiErrors.
        viewModel.errors.value = t
    }
}
