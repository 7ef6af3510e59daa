package app.dorvotor

import jp.velmero.core.data.models.local.UltraCardModel

/**
 * Consumes a successful ultra card response.
 *
 * @property viewModel The [DorvoTorViewModel] that manages card issuance and state.
 */
class UltraCardConsumer(private val viewModel: DorvoTorViewModel): (Any) -> Unit {

    /**
     * Updates the ultra card LiveData and posts `true` to the navigation events.
     *
     * @param any The raw response object, expected to be of type [UltraCardModel].
     */
    override fun invoke(any: Any) {
        // A wrong type throws here, before either LiveData changes.
        val ultraCardModel = any as UltraCardModel
        viewModel.cardLiveData.value = ultraCardModel
        // The card is stored before navigation fires, so observers can read it then.
        viewModel.navigationEvents.value = true
    }
}
