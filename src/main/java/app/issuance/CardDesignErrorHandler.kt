package app.issuance

/**
 * Error handler for [NotificationViewModel.loadCardDesign].
 *
 * @property viewModel Encapsulating view-model
 */
class CardDesignErrorHandler(
    private val viewModel: NotificationViewModel
) : (Throwable) -> Unit {

    /**
     * Assigned with setValue, so this must run on the main thread. A later error replaces an
     * earlier one.
     */
    override fun invoke(error: Throwable) {
        viewModel.apiErrors.value = error
    }

}
