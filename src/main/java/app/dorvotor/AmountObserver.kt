/*
 * Writes each received Long into the view model's remaining-seconds LiveData.
 */
package app.dorvotor

class AmountObserver(
    private val viewModel: DorvoTorViewModel,
) : (Long) -> Unit {
    override fun invoke(t: Long) {
        viewModel.remainingSecondsLiveData.value = t
    }
}
