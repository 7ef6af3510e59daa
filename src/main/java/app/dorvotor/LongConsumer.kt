package app.dorvotor

/**
 * Updates the countdown LiveData in the ViewModel.
 *
 * @property viewModel The ViewModel instance to emit countdown events to.
 */
class LongConsumer(private val viewModel: DorvoTorViewModel) : (Long) -> Unit {

    /**
     * Emits the current countdown value to the ViewModel LiveData.
     *
     * @param time The emitted value.
     */
    override fun invoke(time: Long) {
        // Each value replaces the previous one in countdownLiveData.
        viewModel.countdownLiveData.value = time
    }
}
