package app.dorvotor

/**
 * Handles the response when checking the status of a card.
 *
 * @property viewModel The ViewModel that receives the status.
 */
class CardStatusConsumer(private val viewModel: DorvoTorViewModel): (Any) -> Unit {

    /**
     * Posts the response to the error LiveData and `true` to the loading events.
     *
     * @param any The raw response object.
     */
    override fun invoke(any: Any) {
        // The raw response is stored uncast, and before loadingEvents fires.
        viewModel.errorLiveData.value = any
        viewModel.loadingEvents.value = true
    }
}
